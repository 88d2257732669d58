/*
 * Back button handler for the earnings screen. It finishes the activity, wrapped in the
 * NBSEventTraceEngine enter and exit calls that every instrumented click listener here uses.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EarningsBackClickListener implements View.OnClickListener {
    final EarningsActivity activity;

    EarningsBackClickListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
