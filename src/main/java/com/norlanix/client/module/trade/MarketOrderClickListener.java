/*
 * Checks the order form and opens a confirmation dialog in the same two-mode flow as
 * LimitOrderClickListener. Here market mode uses MarketOrderDialogCallback and limit mode uses
 * LimitOrderDialogCallback. When tradePriceType is true the price is activity.buyPrice; when false
 * it is the typed limit price. An order is placed only when the chosen callback's onConfirm runs.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class MarketOrderClickListener implements View.OnClickListener {

    final OverbookingActivity activity;

    MarketOrderClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.tradePriceType) {
            // Both branches record openMarketBuy or openMarketSell for bsflag 1 or 2; other bsflag
            // values record nothing.
            if (activity.bsflag == 1) {
                MobclickAgent.onEvent(activity, "openMarketBuy");
            } else if (activity.bsflag == 2) {
                MobclickAgent.onEvent(activity, "openMarketSell");
            }
            DialogBuilder builder = new DialogBuilder();
            builder.setDialogListener(new MarketOrderDialogCallback(this));
            // An empty quantity gives a toast. A null goodsISChoosed, list or name shows no dialog
            // and no toast, so the click has no visible effect. Otherwise the fee is getMssxf ×
            // quantity, e.g. 1.2 × 5 = 6.0 before formatPrice. The sixth argument is zj_zybzj for
            // bsflag 1 and getMsbzj × quantity for any other value.
            if (TextUtils.isEmpty(activity.tradeNumber.getText())) {
                ToastUtil.showToast(activity.getApplication(), "请输入正确的交易数量");
            } else if(activity.goodsISChoosed != null && activity.goodsISChoosed.getList() != null && activity.goodsISChoosed.getList().getName()!=null)
            {
                ((activity.bsflag == 1) ? builder.showTradeDialog(activity, activity.goodsISChoosed.getList().getName(), activity.buyPrice, activity.tradeNumber.getText().toString(), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMssxf() * Integer.parseInt(activity.tradeNumber.getText().toString())), activity.zj_zybzj, activity.bsflag) :
                        builder.showTradeDialog(activity, activity.goodsISChoosed.getList().getName(), activity.buyPrice, activity.tradeNumber.getText().toString(), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMssxf() * Integer.parseInt(activity.tradeNumber.getText().toString())), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMsbzj() * Integer.parseInt(activity.tradeNumber.getText().toString())), activity.bsflag))
                        .setCancelable(false);
            }
        } else {
            if (activity.bsflag == 1) {
                MobclickAgent.onEvent(activity, "openMarketBuy");
            } else if (activity.bsflag == 2) {
                MobclickAgent.onEvent(activity, "openMarketSell");
            }
            DialogBuilder builder = new DialogBuilder();
            builder.setDialogListener(new LimitOrderDialogCallback(this));
            // Quantity is checked before price, so with both empty only the quantity toast
            // appears. Once non-empty, the quantity must parse as an int and the price as a
            // double.
            if (TextUtils.isEmpty(activity.tradeNumber.getText())) {
                ToastUtil.showToast(activity.getApplication(), "请输入正确的交易数量");
            } else if (TextUtils.isEmpty(activity.tradePriceLimit.getText())) {
                ToastUtil.showToast(activity.getApplication(), "请输入正确的交易价格");
            } else {
                // goodsISChoosed and its list are read here without the null check of the market
                // branch, so an item must already be chosen. The sixth argument is zj_zybzj for
                // every bsflag.
                builder.showTradeInfoDialog(activity, activity.goodsISChoosed.getList().getName(), StringUtils.formatPrice(Double.parseDouble(activity.tradePriceLimit.getText().toString())), activity.tradeNumber.getText().toString(), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMssxf() * Integer.parseInt(activity.tradeNumber.getText().toString())), activity.zj_zybzj, activity.bsflag)
                        .setCancelable(false);
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
