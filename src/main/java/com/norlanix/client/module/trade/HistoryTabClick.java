/*
 * Click handler for the history tab. It requests the history list and then switches the activity's
 * pager to page index 2, with trace enter/exit calls around both steps.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HistoryTabClick implements View.OnClickListener {
    final  TransAccountActivity activity;
    HistoryTabClick( TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.getHistoryList();
        activity.transVp.setCurrentItem(2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
