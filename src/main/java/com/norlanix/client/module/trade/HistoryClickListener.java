/*
 * Asks TransAccountActivity for the complete history list through getHistoryListAll when the bound
 * view is tapped. Selecting the record page calls getHistoryList instead.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HistoryClickListener implements View.OnClickListener {
    final TransAccountActivity transAccountActivity;

    HistoryClickListener(TransAccountActivity transAccountActivity) {
        this.transAccountActivity = transAccountActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        transAccountActivity.getHistoryListAll();
        NBSEventTraceEngine.onClickEventExit();
    }
}
