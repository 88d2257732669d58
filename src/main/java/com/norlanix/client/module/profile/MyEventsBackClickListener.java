/*
 * Closes the events screen from its back button, with the click traced by the NetworkBench agent.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Back button on the events screen; it only closes the activity.
 */
@NBSInstrumented
class MyEventsBackClickListener implements View.OnClickListener {
    final MyEventsActivity activity;

    MyEventsBackClickListener(MyEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket finish() so the traced event covers the whole handling of the
        // click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
