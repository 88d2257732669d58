/*
 * Back button handler for the find deal password screen. It finishes the activity between the
 * NBSEventTraceEngine enter and exit calls that record the click.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FindDealPassBackClickListener implements View.OnClickListener {
    final FindDealPassActivity activity;

    FindDealPassBackClickListener(FindDealPassActivity findDealPassActivity) {
        activity = findDealPassActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
