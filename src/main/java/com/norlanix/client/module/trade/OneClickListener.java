/*
 * Sets the trade quantity field to 1, moves the cursor to the end and refreshes
 * OverbookingActivity's UI. The body is bracketed by the NBS trace engine enter and exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OneClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    OneClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.tradeNumber.setText("1");
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
