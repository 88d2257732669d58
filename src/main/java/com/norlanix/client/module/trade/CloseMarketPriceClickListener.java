/*
 * Handles the market-price close button on the history position screen. It logs an analytics
 * event. If the lot count is empty it shows a warning toast; otherwise it opens a non-cancelable
 * confirmation dialog for the activity's current entity and the entered lot count. The user's
 * answer goes to CloseMarketPriceConfirmListener.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class CloseMarketPriceClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    CloseMarketPriceClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        MobclickAgent.onEvent(activity, "detailCloseMarketPricePosition");
        DialogBuilder dialogBuilder = new DialogBuilder();
        // The dialog listener is attached before the empty check, but the dialog is shown only
        // when a lot count was entered.
        dialogBuilder.setDialogListener(new CloseMarketPriceConfirmListener(this));
        if (TextUtils.isEmpty(activity.setNumber.getText())) {
            ToastUtil.showToast(activity.getApplication(), "请输入正确的交易手数");
        } else {
            // Non-empty text is parsed as an int, so "3" passes 3 lots. setCancelable(false) means
            // the dialog cannot be dismissed by cancelling.
            dialogBuilder.showHistoryPositionDialog(activity, activity.entity, Integer.parseInt(activity.setNumber.getText().toString())).setCancelable(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
