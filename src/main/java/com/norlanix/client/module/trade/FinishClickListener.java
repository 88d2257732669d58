/*
 * Finishes TransAccountActivity when the bound view is tapped.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final TransAccountActivity transAccountActivity;

    FinishClickListener(TransAccountActivity transAccountActivity) {
        this.transAccountActivity = transAccountActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish() only asks the system to close the activity, so the trace exit call after it
        // still runs.
        transAccountActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
