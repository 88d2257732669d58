/*
 * Click handler that finishes MyAccountActivity, wrapped in the event trace engine's enter and
 * exit calls, which must stay paired.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyAccountCloseListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountCloseListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // finish() only requests the close, so the exit trace call still runs.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
