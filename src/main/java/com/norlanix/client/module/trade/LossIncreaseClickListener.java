/*
 * Steps the stop-loss field lossEt of OverbookingActivity up by 0.01 on each click, or fills it
 * with 1 when it is empty. It then moves the cursor to the end and has the activity refresh
 * through refrashUI.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.StringUtils;

/**
 * 改价平仓-止损+
 */

@NBSInstrumented
class LossIncreaseClickListener implements View.OnClickListener{
     final OverbookingActivity activity;

    LossIncreaseClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (TextUtils.isEmpty(activity.lossEt.getText())) {
            activity.lossEt.setText("1");
        } else {
            // Any parsed value is raised, zero and negative ones included. For example, text 3.2
            // becomes about 3.21 before formatNumber.
            Double currentprice = Double.parseDouble(activity.lossEt.getText().toString());
            activity.lossEt.setText(""+StringUtils.formatNumber(currentprice+0.01));

        }
        // Puts the cursor after the last character so typing continues at the end.
        activity.lossEt.setSelection(activity.lossEt.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
