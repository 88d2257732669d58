/*
 * Lowers the trade quantity of OverbookingActivity by one, never below 1.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityDecrementListener implements View.OnClickListener {

    final OverbookingActivity activity;

    QuantityDecrementListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //减号点击事件
        if (!TextUtils.isEmpty(activity.tradeNumber.getText())) {
            int tNumber = Integer.parseInt(activity.tradeNumber.getText().toString());
            if (tNumber > 1) {
                activity.tradeNumber.setText((tNumber - 1) + "");
                activity.refrashUI();
            }
        } else {
            activity.tradeNumber.setText("1");
        }
        // Runs in every case so the cursor sits after the digits.
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        NBSEventTraceEngine.onClickEventExit();
    }

}
