/*
 * Retry-button handler that schedules retryTaskRunnable 200 ms after the click, inside the event
 * trace enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyEventRetryClickListener implements View.OnClickListener {
final MyEventActivity activity;

    MyEventRetryClickListener(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The pending post is removed first, so rapid taps within the delay trigger one retry.
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
