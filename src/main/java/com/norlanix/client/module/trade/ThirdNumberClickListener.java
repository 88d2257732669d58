/*
 * Sets the lot count to a third of maxNumber and refreshes the UI.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ThirdNumberClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    ThirdNumberClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Integer division rounds down: maxNumber 10 gives 3, and maxNumber 2 gives 0.
        activity.setNumber.setText(activity.maxNumber / 3 + "");
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
