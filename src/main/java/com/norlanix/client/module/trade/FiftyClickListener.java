/*
 * Quick-amount handler that sets the trade quantity field to 50, moves the cursor to the end and
 * refreshes the activity's UI. Unlike the increment button, it does not check the value against
 * numberMax.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FiftyClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    FiftyClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.tradeNumber.setText("50");
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
