/*
 * Switches BillActivity to the deal tab: it highlights that label and underline, moves the pager
 * to page 0, sets startNumber to 1 and loads today's trade list.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

/**
 * 成交
 */
@NBSInstrumented
class TurnOverClickListener implements View.OnClickListener {
    final BillActivity activity;

    TurnOverClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.turnOver.setTextColor(activity.getResources().getColor(R.color.c_ff5353));
        activity.trust.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
        activity.tradeVp.setCurrentItem(0);
        // Set to 1 before getTodayTradeList runs, so any read of it there sees the first page
        // rather than a count left from the entrust tab.
        activity.startNumber = 1;
        activity.turnoverLine.setVisibility(View.VISIBLE);
        activity.trustLine.setVisibility(View.INVISIBLE);
        activity.getTodayTradeList();
        NBSEventTraceEngine.onClickEventExit();
    }
}
