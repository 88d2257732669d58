/*
 * Handles a click on an OverbookingActivity view by starting the plainLoginIntent screen from
 * ActivityIntents, with the NBS trace enter and exit calls around that work.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AccountNavigationClickListener implements View.OnClickListener {

    final OverbookingActivity activity;

    AccountNavigationClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity passed to the constructor both builds the intent and starts it.
        activity.startActivity(ActivityIntents.plainLoginIntent(activity));
        NBSEventTraceEngine.onClickEventExit();
    }

}
