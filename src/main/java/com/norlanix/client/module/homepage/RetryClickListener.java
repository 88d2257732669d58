/*
 * On click, removes any pending retryTaskRunnable and posts it again 200 ms later, so several taps
 * within 200 ms run a single retry. The retry work itself lives in that runnable.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    RetryClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable,
                200L);

        NBSEventTraceEngine.onClickEventExit();
    }

}
