/*
 * Minus button for the lot count on the history position screen. It lowers the number in setNumber
 * by one and refreshes the UI, and it never goes below 1.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DecreaseNumberClickListener implements View.OnClickListener {

    final HistoryPositionTradeActivity activity;

    DecreaseNumberClickListener(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        int number;
        // Empty input is treated as 1 and that value is written back. For example, "3" becomes 2,
        // while "1" gives 0 and is ignored.
        if (TextUtils.isEmpty(activity.setNumber.getText())) {
            number = 1;
        } else {
            number = Integer.parseInt(activity.setNumber.getText().toString()) - 1;
        }
        if (number >= 1) {
            activity.setNumber.setText(number + "");
            activity.refrashUI();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
