/*
 * On a retry tap, schedules TradeActivity's taskRunnable to run on mHandler 200 ms later.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryRefreshClickListener implements View.OnClickListener {
    final TradeActivity tradeActivity;

    RetryRefreshClickListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Removing pending callbacks first means quick repeated taps leave a single run, 200 ms
        // after the last tap, instead of one run per tap.
        tradeActivity.mHandler.removeCallbacks(tradeActivity.taskRunnable);
        tradeActivity.mHandler.postDelayed(tradeActivity.taskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
