/*
 * Steps the take-profit field gainEt of OverbookingActivity down by 0.01 on each click, or fills
 * it with 1 when it is empty. It then puts the cursor at the end and asks the activity to refresh
 * through refrashUI.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.StringUtils;

/**
 * 改价平仓-止盈-
 */

@NBSInstrumented
class GainDecreaseClickListener implements View.OnClickListener{
     final OverbookingActivity activity;

    GainDecreaseClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // An empty field is not stepped; it is set to 1 instead.
        if (TextUtils.isEmpty(activity.gainEt.getText())) {
            activity.gainEt.setText("1");
        } else {
            Double currentprice = Double.parseDouble(activity.gainEt.getText().toString());
            // Only a positive value is stepped. For example, text 2.5 becomes about 2.49 before
            // formatNumber, while 0 or a negative value stays as typed.
            if (currentprice > 0) {
                activity.gainEt.setText("" + StringUtils.formatNumber(currentprice - 0.01));
            }
        }
        // Moves the cursor after the last character of the new text so further typing appends.
        activity.gainEt.setSelection(activity.gainEt.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
