/*
 * Starts the activity built by findDealPassIntent from the change trade password screen when the
 * attached view is clicked. This runs inside the click-trace enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ChangeTradePasswordForgotClickListener implements View.OnClickListener {
    final ChangeTradePasswordActivity activity;

    ChangeTradePasswordForgotClickListener(ChangeTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(ActivityIntents.findDealPassIntent(activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
