/*
 * Handles navigation clicks in the multi-step trade password change. On step 2 it returns to the
 * original-password step through initNextStepOriginal. Step 1, or any other value of currentPage,
 * closes the screen.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangeTradePasswordNavClickListener implements View.OnClickListener {
    final ChangeTradePasswordActivity activity;

    ChangeTradePasswordNavClickListener(ChangeTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.currentPage == 1) {
            activity.finish();
        } else if (activity.currentPage == 2) {
            activity.initNextStepOriginal();
        } else {
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
