/*
 * Back button for TodayPositionTradeActivity. A click only finishes the activity, inside the
 * tracing bracket, which returns the user to the previous screen.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TodayPositionBackListener implements View.OnClickListener {

    final TodayPositionTradeActivity activity;

    TodayPositionBackListener(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
