/*
 * Starts closing a today position at market price. After logging an analytics event, it reads the
 * lot count from activity.setNumber and, if the field has text, shows the today-position dialog
 * whose buttons report to ClosePositionDialogCallback. An empty field shows a toast asking for a
 * valid lot count and opens no dialog.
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
class ClosePositionClickListener implements View.OnClickListener {

    final TodayPositionTradeActivity activity;

    ClosePositionClickListener(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        MobclickAgent.onEvent(activity, "closeMarketPricePosition");
        DialogBuilder dialog = new DialogBuilder();
        dialog.setDialogListener(new ClosePositionDialogCallback(this));

        // Only emptiness is checked here; the text goes straight to Integer.parseInt below, which
        // throws NumberFormatException for non-numeric text.
        if (TextUtils.isEmpty(activity.setNumber.getText())) {
            ToastUtil.showToast(activity.getApplication(), "请输入正确的交易手数");
        } else {
            // setCancelable(false) on the returned dialog stops back press and outside taps from
            // dismissing it, so the user has to pick one of its buttons.
            dialog.showTodayPositionDialog(activity, activity.entity, Integer.parseInt(activity.setNumber.getText().toString())).setCancelable(false);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
