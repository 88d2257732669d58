/*
 * Closes CityCodeActivity when its back control is tapped.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CityCodeBackListener implements View.OnClickListener {
    final CityCodeActivity activity;

    CityCodeBackListener(CityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish() runs with no result set here, unlike the branch pick path.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
