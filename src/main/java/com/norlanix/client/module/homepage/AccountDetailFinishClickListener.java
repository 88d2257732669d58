/*
 * Finishes the AccountDetailActivity it was built with. The finish call sits between the trace
 * engine's enter and exit calls, so each click is traced as one event.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the account detail activity.
 */
@NBSInstrumented
class AccountDetailFinishClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    AccountDetailFinishClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
