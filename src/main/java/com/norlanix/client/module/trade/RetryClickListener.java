/*
 * Retry button on the history position screen that schedules retryTaskRunnable on mHandler after
 * 200 ms.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    RetryClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Pending retries are removed first, so several taps within 200 ms start one retry.
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
