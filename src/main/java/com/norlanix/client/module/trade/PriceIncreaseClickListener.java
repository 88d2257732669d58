/*
 * Steps the limit price field tradePriceLimit of OverbookingActivity up by 0.01 on each click, or
 * fills it with 1 when it is empty. It then moves the cursor to the end and calls refrashUI.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.StringUtils;

/**
 * 交易＋加价按钮
 */

@NBSInstrumented
class PriceIncreaseClickListener implements View.OnClickListener {
     final OverbookingActivity activity;

    PriceIncreaseClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (TextUtils.isEmpty(activity.tradePriceLimit.getText())) {
            activity.tradePriceLimit.setText("1");
        } else {
            // The float value is promoted to double when 0.01 is added. For example, text 5.0
            // gives about 5.01 before formatNumber, and any parsed value is raised, zero included.
            float currentprice = Float.parseFloat(activity.tradePriceLimit.getText().toString());
            activity.tradePriceLimit.setText(StringUtils.formatNumber(currentprice + 0.01));
        }
        // Puts the cursor after the last character of the updated price.
        activity.tradePriceLimit.setSelection(activity.tradePriceLimit.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
