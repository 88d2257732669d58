/*
 * Handles the close button of OpenAccountSuccessActivity. A click finishes the activity, between
 * the click trace enter and exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 开户成功，关闭页面
 */

@NBSInstrumented
class OpenAccountSuccessFinishClickListener implements View.OnClickListener {
     final OpenAccountSuccessActivity activity;

    OpenAccountSuccessFinishClickListener(OpenAccountSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
