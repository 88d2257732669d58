/*
 * Handles the minus button for the lot count in TodayPositionTradeActivity. It lowers the number
 * in setNumber by one and refreshes the screen, and never writes a value below one.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DecreaseNumberListener implements View.OnClickListener {
    final TodayPositionTradeActivity activity;
    DecreaseNumberListener(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // An empty field yields 1, which passes the check and writes "1" back. For example, "3"
        // becomes 2 and is written, while "1" becomes 0 and is dropped, leaving the field as it
        // was.
        int number;
        if (TextUtils.isEmpty(activity.setNumber.getText())) {
            number = 1;
        } else {
            number = Integer
                    .parseInt(activity.setNumber.getText().toString());
            number--;
        }

        if (number >= 1) {
            activity.setNumber.setText(number + "");
            activity.refrashUI();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
