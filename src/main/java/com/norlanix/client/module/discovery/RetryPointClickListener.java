/*
 * Retry button handler for the point list. It cancels a pending retryPointTaskRunnable and posts
 * it again 200 ms later, so repeated taps run it once; tracing hooks wrap the click.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 提示点 加载失败 重新加载
 */
@NBSInstrumented
class RetryPointClickListener implements View.OnClickListener {

    RetryPointClickListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        // The removal must come before the post, or each tap would queue one more run.
        liveActivity.mHandler.removeCallbacks(liveActivity.retryPointTaskRunnable);
        liveActivity.mHandler.postDelayed(liveActivity.retryPointTaskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
