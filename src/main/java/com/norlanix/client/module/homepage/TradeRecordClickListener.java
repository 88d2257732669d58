/*
 * Click handler on the account detail screen. It opens the screen from ActivityIntents.billIntent
 * with the fixed string "成交单" as its second argument, inside the paired NBSEventTraceEngine enter
 * and exit tracing calls.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class TradeRecordClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    TradeRecordClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        this.activity.startActivity(ActivityIntents.billIntent(this.activity, "成交单"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
