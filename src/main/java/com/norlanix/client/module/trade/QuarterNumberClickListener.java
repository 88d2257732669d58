/*
 * Sets the lot count to a quarter of maxNumber and refreshes the UI.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuarterNumberClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    QuarterNumberClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Integer division rounds down: maxNumber 10 gives 2, and any maxNumber below 4 gives 0.
        activity.setNumber.setText(activity.maxNumber / 4 + "");
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
