/*
 * Register button on the set-password screen: a click delegates straight to the activity's
 * registerButton method, wrapped in the event trace engine's enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterButtonClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    RegisterButtonClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.registerButton();
        NBSEventTraceEngine.onClickEventExit();
    }
}
