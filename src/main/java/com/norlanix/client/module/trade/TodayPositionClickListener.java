/*
 * Click listener with an empty handler between the tracing calls, so a click on its view is traced
 * but changes nothing in TodayPositionTradeActivity.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TodayPositionClickListener implements View.OnClickListener {

    final TodayPositionTradeActivity activity;
    TodayPositionClickListener(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        NBSEventTraceEngine.onClickEventExit();
    }
}
