/*
 * Click handler that only records the click with the trace engine and does nothing else. Clicks on
 * its view therefore have no other effect.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    EmptyClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
