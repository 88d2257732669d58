/*
 * Handles taps on the account card button while getDqqy() is non-zero, opening the screen from
 * ActivityIntents.accountDetailIntent. Unlike AccountFundsClickListener, it starts the activity
 * through the host activity rather than the fragment. A detached fragment turns the tap into a
 * no-op that still closes the trace bracket.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AccountTradeClickListener implements View.OnClickListener {
    final AccountFirmInfoReceiver parentReceiver;

    AccountTradeClickListener(AccountFirmInfoReceiver parent) {
        this.parentReceiver = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (parentReceiver.accountFragment.getActivity() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        parentReceiver.accountFragment.getActivity()
                .startActivity(ActivityIntents.accountDetailIntent(parentReceiver.accountFragment.getActivity()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
