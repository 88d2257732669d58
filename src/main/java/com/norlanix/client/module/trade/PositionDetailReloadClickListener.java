/*
 * Click handler for a reload control that reschedules the activity's taskRunnable to run 200 ms
 * after the click, inside an NBSEventTraceEngine trace.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PositionDetailReloadClickListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    PositionDetailReloadClickListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Cancelling first means rapid taps leave one pending run, timed from the last tap.
        activity.mHandler.removeCallbacks(activity.taskRunnable);
        activity.mHandler.postDelayed(activity.taskRunnable,200L);
        NBSEventTraceEngine.onClickEventExit();
    }
}
