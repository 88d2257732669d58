/*
 * Handles the plus button for the lot count. It raises the number in setNumber by one and
 * refreshes the activity, capped by activity.maxNumber.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IncreaseNumberListener implements View.OnClickListener {
    final TodayPositionTradeActivity activity;
    IncreaseNumberListener(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // An empty field is treated as 1 without incrementing. With maxNumber 5, "4" becomes 5 and
        // is written, while "5" becomes 6 and is dropped; if maxNumber is below 1, nothing is ever
        // written.
        int number;
        if (TextUtils.isEmpty(activity.setNumber.getText())) {
            number = 1;
        } else {
            number = Integer
                    .parseInt(activity.setNumber.getText().toString());
            number++;
        }
        if (number <= activity.maxNumber) {
            activity.setNumber.setText(number + "");
            activity.refrashUI();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
