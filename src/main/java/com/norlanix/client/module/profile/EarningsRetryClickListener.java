/*
 * Retry button handler for the earnings list. It drops any retryTaskRunnable still waiting on the
 * handler and posts it again after 200 ms. Tapping retry several times quickly therefore starts a
 * single retry.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EarningsRetryClickListener implements View.OnClickListener {
    final EarningsActivity activity;

    EarningsRetryClickListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable, 200L);
        NBSEventTraceEngine.onClickEventExit();
    }
}
