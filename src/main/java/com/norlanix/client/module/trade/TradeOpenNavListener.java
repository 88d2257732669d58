/*
 * Opens the screen from ActivityIntents.setGesturePasswordIntent on top of
 * TestIsActivityUserActivity, which stays in the back stack because finish is not called.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class TradeOpenNavListener implements View.OnClickListener {

    final TestIsActivityUserActivity activity;

    TradeOpenNavListener(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(ActivityIntents.setGesturePasswordIntent(activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
