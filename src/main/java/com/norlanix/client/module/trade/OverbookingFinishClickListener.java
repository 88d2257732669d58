/*
 * Handles the end-of-trade button of OverbookingActivity. Each click finishes the activity,
 * between the click trace enter and exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 交易结束按钮
 */

@NBSInstrumented
class OverbookingFinishClickListener implements View.OnClickListener {
     final OverbookingActivity activity;

    OverbookingFinishClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
