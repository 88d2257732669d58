/*
 * Closes the broker screen on click. As in the other instrumented click listeners here, the finish
 * call sits between the click-trace enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrokerFinishClickListener implements View.OnClickListener {
    final BrokerActivity activity;

    BrokerFinishClickListener(BrokerActivity brokerActivity) {
        this.activity = brokerActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
