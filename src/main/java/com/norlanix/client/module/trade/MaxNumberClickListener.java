/*
 * Fills setNumber with maxNumber as text and refreshes the UI. Unlike the plus button it writes
 * the value without a bound check, so maxNumber 0 writes "0".
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MaxNumberClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    MaxNumberClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.setNumber.setText(activity.maxNumber + "");
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
