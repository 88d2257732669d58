/*
 * Handles taps on the trade empty mask. Its onClick performs only the trace enter and exit calls
 * and changes no state.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradeMaskEmptyClickListener implements View.OnClickListener {
    final TradeActivity tradeActivity;

    TradeMaskEmptyClickListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
