/*
 * Hides the promotion layout of OverbookingActivity with GONE when the close button is clicked, so
 * the layout also gives up its space; the change happens between the click trace enter and exit
 * calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 推广关闭按钮
 */

@NBSInstrumented
class AdCloseClickListener implements View.OnClickListener{
     final OverbookingActivity activity;

    AdCloseClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.ad_layout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
