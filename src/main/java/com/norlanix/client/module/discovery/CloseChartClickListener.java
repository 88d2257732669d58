/*
 * Click handler that closes the chart overlay on LiveActivity. It hides chart_shadow and
 * window_layout and clears the chart-refresh flag, with the tracing enter and exit hooks around
 * the work.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭走势图
 */
@NBSInstrumented
class CloseChartClickListener implements View.OnClickListener {

    CloseChartClickListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        liveActivity.chart_shadow.setVisibility(View.GONE);
        // The flag is cleared between the two hides, which leaves the chart marked as not needing
        // refresh.
        liveActivity.isNeedRefrashTchart = false;
        liveActivity.window_layout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
