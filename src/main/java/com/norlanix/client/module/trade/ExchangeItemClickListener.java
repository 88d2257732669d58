/*
 * Handles a pick in the exchange list inside OverbookingActivity's popup. It closes the popup and
 * shadow that PopupOpenListener opened and stores the picked item as goodsISChoosed. It then fills
 * the limit-price field from that item's sell price and calls getCommodityInId.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.StringUtils;

import java.util.List;

@NBSInstrumented
class ExchangeItemClickListener implements AdapterView.OnItemClickListener {

    final OverbookingActivity activity;
    /**
     * Raw list indexed by the click position; it must hold
     * CommodityAndQuotationListModel.ItemEntity objects in adapter row order, or the cast below
     * fails.
     */
    final List items;

    ExchangeItemClickListener(OverbookingActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.popupWindow.dismiss();
        activity.shadow.setVisibility(View.INVISIBLE);
        activity.chooseExchange = true;
        activity.goodsISChoosed = (CommodityAndQuotationListModel.ItemEntity) items.get(position);
        if (activity.chooseExchange) {
            double minMove = activity.goodsISChoosed.getList().getMinMove();
            double precision = activity.goodsISChoosed.getList().getX_O_S_D_D();
            // Prefill is the sell price minus minMove times the getX_O_S_D_D value, then
            // StringUtils.formatPrice; e.g. sell 100.5, minMove 0.5 and value 2 give 100.5 − 1.0 =
            // 99.5 before formatting.
            String tempValue = StringUtils.formatPrice(activity.goodsISChoosed.getTape().getSellPrice() - minMove * precision);
            activity.tradePriceLimit.setText(tempValue + "");
            // Puts the cursor after the new text so typing continues at the end of the price.
            activity.tradePriceLimit.setSelection(activity.tradePriceLimit.getText().length());
            activity.chooseExchange = false;
        }
        // Runs after goodsISChoosed is replaced, so it sees the newly picked item.
        activity.getCommodityInId();
        NBSEventTraceEngine.onItemClickExit();
    }
}
