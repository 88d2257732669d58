/*
 * Click listener for MainActivity that only brackets the click with the trace engine's enter and
 * exit calls. It performs no other action and never reads the activity.
 */
package com.norlanix.client.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClickTraceListener implements View.OnClickListener {

    final MainActivity activity;

    ClickTraceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
