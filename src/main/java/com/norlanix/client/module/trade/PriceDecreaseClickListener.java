/*
 * Steps the limit price field tradePriceLimit of OverbookingActivity down by 0.01 on each click,
 * or fills it with 1 when it is empty. It then moves the cursor to the end and calls refrashUI.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.StringUtils;

/**
 * 交易－减价按钮
 */

@NBSInstrumented
class PriceDecreaseClickListener implements View.OnClickListener {
     final OverbookingActivity activity;

    PriceDecreaseClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (TextUtils.isEmpty(activity.tradePriceLimit.getText())) {
            activity.tradePriceLimit.setText("1");
        } else {
            // The text is parsed as a float, but 0.01 is a double, so the subtraction runs in
            // double. For example, text 5.0 gives about 4.99 before formatNumber.
            float currentprice = Float.parseFloat(activity.tradePriceLimit.getText().toString());
            // Only a positive price is lowered; 0 or a negative value is left unchanged.
            if (currentprice > 0) {
                activity.tradePriceLimit.setText(StringUtils.formatNumber(currentprice - 0.01));
            }
        }
        // Keeps the cursor after the last character of the new price.
        activity.tradePriceLimit.setSelection(activity.tradePriceLimit.getText().length());
        activity.refrashUI();
        NBSEventTraceEngine.onClickEventExit();
    }
}
