/*
 * Handles taps on the account card button while getDqqy() is zero, starting the screen from
 * ActivityIntents.transAccountIntent through the fragment. The early return for a detached
 * fragment still closes the NBSEventTraceEngine bracket opened on entry, so enter and exit always
 * pair.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AccountFundsClickListener implements View.OnClickListener {
    final AccountFirmInfoReceiver parentReceiver;

    AccountFundsClickListener(AccountFirmInfoReceiver parent) {
        this.parentReceiver = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (parentReceiver.accountFragment.getActivity() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        parentReceiver.accountFragment.startActivity(ActivityIntents.transAccountIntent(parentReceiver.accountFragment.getActivity()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
