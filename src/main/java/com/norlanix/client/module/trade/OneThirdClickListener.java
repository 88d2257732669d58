/*
 * Sets the trade quantity to a third of numberMax, rounded down by integer division, then
 * refreshes the UI. A positive numberMax below 3 still yields 1: numberMax 2 gives 1, 10 gives 3,
 * and 0 gives 0.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OneThirdClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    OneThirdClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.numberMax > 0 && activity.numberMax / 3 == 0) {
            activity.tradeNumber.setText("1");
        } else {
            activity.tradeNumber.setText("" + (activity.numberMax / 3));
        }
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
