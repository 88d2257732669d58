/*
 * Close handler for the set-password screen. A click first closes the register activity through
 * BaseActivity's static helper, then finishes this activity, so both screens leave together.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.BaseActivity;

@NBSInstrumented
class CloseRegisterClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    CloseRegisterClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BaseActivity.closeRegisterActivity();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
