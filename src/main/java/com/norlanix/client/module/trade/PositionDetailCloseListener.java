/*
 * Click handler that closes the position-detail screen by finishing its activity, with the work
 * wrapped in NBSEventTraceEngine enter and exit calls so the tracing agent records the click.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PositionDetailCloseListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    PositionDetailCloseListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
