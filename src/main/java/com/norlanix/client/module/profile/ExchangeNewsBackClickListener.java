/*
 * Back button handler for the exchange news screen. It finishes the activity between the
 * NBSEventTraceEngine enter and exit calls that record the click.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExchangeNewsBackClickListener implements View.OnClickListener {
    final ExchageNewsActivity activity;

    ExchangeNewsBackClickListener(ExchageNewsActivity exchageNewsActivity) {
        activity = exchageNewsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
