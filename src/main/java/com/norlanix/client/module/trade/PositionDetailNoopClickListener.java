/*
 * Click handler whose only work is the NBSEventTraceEngine enter and exit pair, so a click on its
 * view is traced but changes no state and opens nothing.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PositionDetailNoopClickListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    PositionDetailNoopClickListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
