/*
 * Retry-button handler that cancels any pending retryTaskRunnable and posts it again on mHandler
 * 200 ms later, so several quick taps cause one retry. The body sits between event-trace enter and
 * exit calls.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListMessageRetryClickListener implements View.OnClickListener{
    final ListMessageActivity activity;

    ListMessageRetryClickListener(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
