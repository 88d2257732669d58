/*
 * Closes SignSuccessActivity on click. finish() ends only this activity, so the screen beneath it
 * in the back stack comes forward.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignSuccessCloseListener implements View.OnClickListener {

    final SignSuccessActivity activity;

    SignSuccessCloseListener(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        activity.finish();

        NBSEventTraceEngine.onClickEventExit();
    }
}
