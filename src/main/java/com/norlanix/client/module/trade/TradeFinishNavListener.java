/*
 * Opens the screen from ActivityIntents.setGesturePasswordIntent and finishes
 * TestIsActivityUserActivity, so going back does not return here. TradeOpenNavListener opens the
 * same screen without finishing.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class TradeFinishNavListener implements View.OnClickListener {

    final TestIsActivityUserActivity activity;
    TradeFinishNavListener(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(ActivityIntents.setGesturePasswordIntent(activity));
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
