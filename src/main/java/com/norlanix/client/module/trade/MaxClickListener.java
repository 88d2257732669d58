/*
 * Sets the trade quantity to numberMax as last derived from the funds response, moves the cursor
 * to the end and refreshes the UI. Before any funds data arrives, numberMax is shown as it stands.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MaxClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    MaxClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.tradeNumber.setText("" + (activity.numberMax));
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
