/*
 * Click handler on the exchange news screen that starts the screen returned by
 * ActivityIntents.changeTradePasswordIntent. It checks nothing before launching, and the launch
 * sits between the NBSEventTraceEngine enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ExchangeNewsTradeClickListener implements View.OnClickListener {
    final ExchageNewsActivity activity;

    ExchangeNewsTradeClickListener(ExchageNewsActivity exchageNewsActivity) {
        activity = exchageNewsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent changeTradePassword = ActivityIntents.changeTradePasswordIntent(activity);
        activity.startActivity(changeTradePassword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
