/*
 * Click handler on the exchange news screen that builds the sign fix intent through
 * ActivityIntents, with the activity as context, and starts it. Unlike the account entry, it makes
 * no account check before starting the screen.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ExchangeNewsOpenClickListener implements View.OnClickListener {
    final ExchageNewsActivity activity;

    ExchangeNewsOpenClickListener(ExchageNewsActivity exchageNewsActivity) {
        activity = exchageNewsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent signFix = ActivityIntents.signFixIntent(activity);
        activity.startActivity(signFix);
        NBSEventTraceEngine.onClickEventExit();
    }
}
