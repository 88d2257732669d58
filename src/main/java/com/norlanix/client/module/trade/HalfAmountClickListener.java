/*
 * Sets the quantity field of TodayPositionTradeActivity to half of maxNumber, moves the cursor to
 * the end and asks the activity to refresh.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HalfAmountClickListener implements View.OnClickListener {
    final TodayPositionTradeActivity todayPositionActivity;

    HalfAmountClickListener(TodayPositionTradeActivity todayPositionActivity) {
        this.todayPositionActivity = todayPositionActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If maxNumber is an integer, the division rounds down: 7 gives "3" and 1 gives "0". There
        // is no replacement of zero here.
        todayPositionActivity.setNumber.setText(todayPositionActivity.maxNumber / 2 + "");
        todayPositionActivity.setNumber.setSelection(todayPositionActivity.setNumber.getText().length());
        todayPositionActivity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
