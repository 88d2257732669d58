/*
 * Closes the bonus detail screen on click. As in the other instrumented click listeners here, the
 * finish call sits between the click-trace enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BonusDetailFinishClickListener implements View.OnClickListener {

    final BonusDetailActivity activity;

    BonusDetailFinishClickListener(BonusDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
