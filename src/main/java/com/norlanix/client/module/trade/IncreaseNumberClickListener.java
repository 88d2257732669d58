/*
 * Plus button for the lot count. It raises setNumber by one and refreshes the UI, but never past
 * the activity's maxNumber.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IncreaseNumberClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    IncreaseNumberClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        int number;
        // Empty input becomes 1 when maxNumber is at least 1. For example, with maxNumber 5, "4"
        // becomes 5 and "5" is left unchanged.
        if (TextUtils.isEmpty(activity.setNumber.getText())) {
            number = 1;
        } else {
            number = Integer.parseInt(activity.setNumber.getText().toString()) + 1;
        }
        if (number <= activity.maxNumber) {
            activity.setNumber.setText(number + "");
            activity.refrashUI();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
