/*
 * Handles the finish button of OpenAccountFixActivity. Each click simply closes the activity,
 * between the click trace enter and exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 信息完整完成，结束，数据补齐
 */

@NBSInstrumented
class OpenAccountFixFinishClickListener implements View.OnClickListener{
     final OpenAccountFixActivity activity;

    OpenAccountFixFinishClickListener(OpenAccountFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
