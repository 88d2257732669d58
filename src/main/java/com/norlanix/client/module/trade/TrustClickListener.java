/*
 * Switches BillActivity to the entrust tab: it highlights that label and underline, moves the
 * pager to page 1, sets startNumber to 1 and loads the entrust bills.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

/**
 * 委托
 */
@NBSInstrumented
class TrustClickListener implements View.OnClickListener {
    final BillActivity activity;

    TrustClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trust.setTextColor(activity.getResources().getColor(R.color.c_ff5353));
        activity.turnOver.setTextColor(activity.getResources().getColor(R.color.c_7988a4));
        activity.tradeVp.setCurrentItem(1);
        // Set to 1 before getTrusetBill runs, so any read of it there sees the first page rather
        // than a count left from the other tab.
        activity.startNumber = 1;
        activity.turnoverLine.setVisibility(View.INVISIBLE);
        activity.trustLine.setVisibility(View.VISIBLE);
        activity.getTrusetBill();
        NBSEventTraceEngine.onClickEventExit();
    }
}
