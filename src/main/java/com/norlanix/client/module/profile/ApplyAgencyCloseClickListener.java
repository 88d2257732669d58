/*
 * Closes ApplyAgencyActivity when the bound view is clicked. The finish call sits between the
 * NBSEventTraceEngine enter and exit hooks, so the click is recorded as one traced event.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyAgencyCloseClickListener implements View.OnClickListener {
    final ApplyAgencyActivity applyAgencyActivity;

    ApplyAgencyCloseClickListener(ApplyAgencyActivity applyAgencyActivity) {
        this.applyAgencyActivity = applyAgencyActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.applyAgencyActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
