/*
 * Opens the order-type drop-down under the type_sp label of OverbookingActivity. Each click builds
 * a new PopupTradeMenuView sized to the menu list, fills it with mMenuList, wires it to
 * OverbookingSpinnerItemListener and shows it. The popup is stored in mPopupMenuView so the item
 * listener can mark the chosen position.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.widget.PopupTradeMenuView;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ScreenUtils;

/**
 * 交易夹持单 标签点击
 */

@NBSInstrumented
class OverbookingSpinnerClickListener implements View.OnClickListener{
     final OverbookingActivity activity;

    OverbookingSpinnerClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When ListUtils.isEmpty reports the list empty, the click only logs and returns; the
        // trace exit is called before the return so enter and exit stay paired.
        if (ListUtils.isEmpty(activity.mMenuList)) {
            LogUtil.d(OverbookingActivity.TAG, "mMenuList is null!!!");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The popup is given one line per menu entry, so three entries give lines = 3.
        int lines = activity.mMenuList.size();
        activity.mPopupMenuView = new PopupTradeMenuView(activity, lines);
        activity.mPopupMenuView.setMenuItems(activity.mMenuList);
        activity.mPopupMenuView.setOnSpinnerItemSelectedListener(new OverbookingSpinnerItemListener(this));
        // The drop-down is anchored to type_sp with offsets of 0 dp across and -1 dp down,
        // converted to pixels.
        activity.mPopupMenuView.showAsDropDown(activity.type_sp, ScreenUtils.dpToPx(activity, 0.0F), ScreenUtils.dpToPx(activity, -1.0F));
        NBSEventTraceEngine.onClickEventExit();
    }
}
