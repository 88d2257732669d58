/*
 * Sets the quantity field of TodayPositionTradeActivity to a quarter of maxNumber, or to 1 when
 * that quarter is zero. It then moves the cursor to the end and asks the activity to refresh.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OneQuarterAmountClickListener implements View.OnClickListener {
    final TodayPositionTradeActivity todayPositionActivity;

    OneQuarterAmountClickListener(TodayPositionTradeActivity todayPositionActivity) {
        this.todayPositionActivity = todayPositionActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If maxNumber is an integer, 10 gives "2" while 3 gives 3 / 4 = 0. The zero is replaced
        // by "1", so even maxNumber 0 puts 1 in the field.
        if (todayPositionActivity.maxNumber / 4 != 0) {
            todayPositionActivity.setNumber.setText(todayPositionActivity.maxNumber / 4 + "");
        } else {
            todayPositionActivity.setNumber.setText("1");
        }
        // The cursor goes after the last character of whichever text was set.
        todayPositionActivity.setNumber.setSelection(todayPositionActivity.setNumber.getText().length());
        todayPositionActivity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
