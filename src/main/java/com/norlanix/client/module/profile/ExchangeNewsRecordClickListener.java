/*
 * Click handler on the exchange news screen that starts the screen returned by
 * ActivityIntents.findDealPassIntent. It has no preconditions, and the launch is wrapped in the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ExchangeNewsRecordClickListener implements View.OnClickListener {
    final ExchageNewsActivity activity;

    ExchangeNewsRecordClickListener(ExchageNewsActivity exchageNewsActivity) {
        activity = exchageNewsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent findDealPass = ActivityIntents.findDealPassIntent(activity);
        activity.startActivity(findDealPass);
        NBSEventTraceEngine.onClickEventExit();
    }
}
