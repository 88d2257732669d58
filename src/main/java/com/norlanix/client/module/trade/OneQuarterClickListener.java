/*
 * Sets the trade quantity to a quarter of numberMax, rounded down by integer division, then
 * refreshes the UI. A positive numberMax below 4 still yields 1: numberMax 3 gives 1, 9 gives 2,
 * and 0 gives 0.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OneQuarterClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    OneQuarterClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.numberMax > 0 && activity.numberMax / 4 == 0) {
            activity.tradeNumber.setText("1");
        } else {
            activity.tradeNumber.setText("" + (activity.numberMax / 4));
        }
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
