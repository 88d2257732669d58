/*
 * Sets the quantity field of TodayPositionTradeActivity to a third of maxNumber, or to 1 when that
 * third is zero. It then moves the cursor to the end and asks the activity to refresh.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OneThirdAmountClickListener implements View.OnClickListener {
    final TodayPositionTradeActivity todayPositionActivity;

    OneThirdAmountClickListener(TodayPositionTradeActivity todayPositionActivity) {
        this.todayPositionActivity = todayPositionActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If maxNumber is an integer, 10 gives "3" while 2 gives 2 / 3 = 0. The zero becomes "1",
        // and maxNumber 0 also ends up as "1".
        if (todayPositionActivity.maxNumber / 3 != 0) {
            todayPositionActivity.setNumber.setText(todayPositionActivity.maxNumber / 3 + "");
        } else {
            todayPositionActivity.setNumber.setText("1");
        }
        todayPositionActivity.setNumber.setSelection(todayPositionActivity.setNumber.getText().length());
        todayPositionActivity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
