/*
 * Retry button handler that schedules the activity's shared retry task after a short delay. Trace
 * hooks wrap the handler.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomePageRetryClickListener implements View.OnClickListener {

    final HomePageActivity activity;

    HomePageRetryClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Cancelling first keeps quick repeated taps from queuing several retries. Only the last
        // tap's post runs, 200 ms later.
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable, 200);

        NBSEventTraceEngine.onClickEventExit();
    }
}
