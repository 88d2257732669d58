/*
 * Starts the message-list screen from the visitor profit fragment when the bound view is tapped.
 * The intent comes from ActivityIntents for the fragment's activity, and the launch is wrapped in
 * tracing hooks.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class OpenIntentClickListener implements View.OnClickListener {

    final ProfitRollingVisitorFragment fragment;

    OpenIntentClickListener(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.startActivity(ActivityIntents.listMessageIntent(fragment.getActivity()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
