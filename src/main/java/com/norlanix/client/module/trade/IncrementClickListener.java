/*
 * Raises the trade quantity by one. When isNeedUserinfo is set, the step is refused once the value
 * reaches numberMax; otherwise there is no upper bound. An empty field becomes 1 without a UI
 * refresh.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IncrementClickListener implements View.OnClickListener {
    final OverbookingActivity activity;
    IncrementClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!TextUtils.isEmpty(activity.tradeNumber.getText())) {
            // The field text must parse as an int, because parseInt throws NumberFormatException
            // otherwise.
            int number = Integer.parseInt(activity.tradeNumber.getText().toString());
            if (activity.isNeedUserinfo) {
                // For example, with numberMax 5, a field holding 5 stays unchanged with no
                // refresh, while 4 becomes 5.
                if (number < activity.numberMax) {
                    activity.tradeNumber.setText("" + (number + 1));
                    activity.refrashUI();
                }
            } else {
                activity.tradeNumber.setText("" + (number + 1));
                activity.refrashUI();
            }
        } else {
            activity.tradeNumber.setText("1");
        }
        activity.tradeNumber.setSelection(activity.tradeNumber.getText().length());
        NBSEventTraceEngine.onClickEventExit();
    }
}
