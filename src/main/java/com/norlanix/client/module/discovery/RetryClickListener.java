/*
 * Retry button handler for the discovery list. It cancels a pending retryTaskRunnable and posts it
 * again 200 ms later, so repeated taps run it once; tracing hooks wrap the click.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 加载失败重试
 */
@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

    RetryClickListener(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        // The removal must come before the post, or each tap would queue one more run.
        discoveryActivity.mHandler.removeCallbacks(discoveryActivity.retryTaskRunnable);
        discoveryActivity.mHandler.postDelayed(discoveryActivity.retryTaskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
