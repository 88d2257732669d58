/*
 * Fills the quantity field of TodayPositionTradeActivity with all of maxNumber, moves the cursor
 * to the end and asks the activity to refresh through refrashUI.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FullAmountClickListener implements View.OnClickListener {
    final TodayPositionTradeActivity todayPositionActivity;

    FullAmountClickListener(TodayPositionTradeActivity todayPositionActivity) {
        this.todayPositionActivity = todayPositionActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Appending "" turns the number into text; for example, an integer 300 becomes "300".
        todayPositionActivity.setNumber.setText(todayPositionActivity.maxNumber + "");
        // Setting the selection at the text length puts the cursor after the last character, for
        // example index 3 for "300".
        todayPositionActivity.setNumber.setSelection(todayPositionActivity.setNumber.getText().length());
        todayPositionActivity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
