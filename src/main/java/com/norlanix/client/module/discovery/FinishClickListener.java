/*
 * Click handler that finishes LiveActivity, wrapped in the tracing engine's enter and exit calls
 * so the click is recorded.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**结束当前页面
 */
@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    FinishClickListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        // finish() only requests closing, so the exit hook after it still runs.
        liveActivity.finish();
        NBSEventTraceEngine.onClickEventExit();

    }
}
