/*
 * Click handler that finishes the owning HelpCenterActivity, bracketed by event-trace enter and
 * exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpCenterCloseListener implements View.OnClickListener {
    final HelpCenterActivity activity;

    HelpCenterCloseListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // finish() only asks for the close, so the exit trace call below still runs in this call.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
