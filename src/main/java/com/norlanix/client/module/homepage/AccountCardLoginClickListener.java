/*
 * Click handler for the account card that opens the screen built by
 * ActivityIntents.transAccountIntent for the fragment's hosting activity. The body sits between
 * event-trace enter and exit calls, so the click is recorded.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AccountCardLoginClickListener implements View.OnClickListener{
    final AccountCardFragment fragment;

    AccountCardLoginClickListener(AccountCardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired around the body so the trace engine records this click
        // as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.startActivity(ActivityIntents.transAccountIntent(fragment.getActivity()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
