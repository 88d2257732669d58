/*
 * Checks the OverbookingActivity order form and opens a DialogBuilder confirmation dialog. When
 * tradePriceType is true it shows showTradeDialog at activity.buyPrice with a
 * MarketOrderConfirmCallback. When it is false it shows showTradeInfoDialog at the typed limit
 * price with a LimitOrderConfirmCallback. The callback's onConfirm places the order, not this
 * click.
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
class LimitOrderClickListener implements View.OnClickListener {

    final OverbookingActivity activity;

    LimitOrderClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // True means market-price mode, the value MarketPriceTabClickListener sets.
        if (activity.tradePriceType) {
            // Only bsflag 1 and 2 record an analytics event; any other value skips analytics but
            // still reaches the dialog.
            if (activity.bsflag == 1) {
                MobclickAgent.onEvent(activity, "openMarketBuy");
            } else if (activity.bsflag == 2) {
                MobclickAgent.onEvent(activity, "openMarketSell");
            }
            DialogBuilder builder = new DialogBuilder();
            builder.setDialogListener(new MarketOrderConfirmCallback(this));
            // An empty quantity gives a toast and no dialog. A non-empty quantity must parse as an
            // int. The fee is getMssxf × quantity, e.g. 2.5 × 3 = 7.5 before formatPrice. The
            // sixth argument is activity.zj_zybzj when bsflag is 1, and getMsbzj × quantity
            // otherwise. The returned object is set non-cancelable.
            if (TextUtils.isEmpty(activity.tradeNumber.getText())) {
                ToastUtil.showToast(activity.getApplication(), "请输入正确的交易数量");
            } else {
                ((activity.bsflag == 1) ? builder.showTradeDialog(activity, activity.goodsISChoosed.getList().getName(), activity.buyPrice, activity.tradeNumber.getText().toString(), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMssxf() * Integer.parseInt(activity.tradeNumber.getText().toString())), activity.zj_zybzj, activity.bsflag) :
                        builder.showTradeDialog(activity, activity.goodsISChoosed.getList().getName(), activity.buyPrice, activity.tradeNumber.getText().toString(), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMssxf() * Integer.parseInt(activity.tradeNumber.getText().toString())), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMsbzj() * Integer.parseInt(activity.tradeNumber.getText().toString())), activity.bsflag))
                        .setCancelable(false);
            }
        } else {
            if (activity.bsflag == 1) {
                MobclickAgent.onEvent(activity, "openLimitBuy");
            } else if (activity.bsflag == 2) {
                MobclickAgent.onEvent(activity, "openlimitSell");
            }
            DialogBuilder builder = new DialogBuilder();
            builder.setDialogListener(new LimitOrderConfirmCallback(this));
            // Limit mode needs both quantity and price. The price must parse as a double and is
            // reformatted, the fee is getMssxf × quantity, and the sixth argument is
            // activity.zj_zybzj for every bsflag.
            if (TextUtils.isEmpty(activity.tradeNumber.getText()) || TextUtils.isEmpty(activity.tradePriceLimit.getText())) {
                ToastUtil.showToast(activity.getApplication(), "请输入正确的指价和交易数量");
            } else {
                builder.showTradeInfoDialog(activity, activity.goodsISChoosed.getList().getName(), StringUtils.formatPrice(Double.parseDouble(activity.tradePriceLimit.getText().toString())), activity.tradeNumber.getText().toString(), StringUtils.formatPrice(activity.goodsISChoosed.getExt().getMssxf() * Integer.parseInt(activity.tradeNumber.getText().toString())), activity.zj_zybzj, activity.bsflag)
                        .setCancelable(false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
