/*
 * Handles a click on AlterGesturePasswordActivity by branching on its locusPassFlag. A flag of 1
 * finishes the activity, 2 calls initViewOpen, and any other value calls setGesturePassword.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GesturePassClickListener implements View.OnClickListener {
    final AlterGesturePasswordActivity gesturePasswordActivity;

    GesturePassClickListener(AlterGesturePasswordActivity alterGesturePasswordActivity) {
        this.gesturePasswordActivity = alterGesturePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag belongs to the activity, so the outcome of a click depends on which step of the
        // gesture flow last set it.
        if (this.gesturePasswordActivity.locusPassFlag == 1) {
            this.gesturePasswordActivity.finish();
        } else if (this.gesturePasswordActivity.locusPassFlag == 2) {
            this.gesturePasswordActivity.initViewOpen();
        } else {
            this.gesturePasswordActivity.setGesturePassword();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
