/*
 * Click listener that starts the screen built by ActivityIntents.registerIntent from MainActivity.
 * The start is wrapped in the trace engine's click enter and exit calls.
 */
package com.norlanix.client.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class IntentStartClickListener implements View.OnClickListener {

    final MainActivity activity;

    IntentStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(ActivityIntents.registerIntent(activity));
        NBSEventTraceEngine.onClickEventExit();
    }

}
