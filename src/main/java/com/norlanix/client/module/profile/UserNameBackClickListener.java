/*
 * Back button for the name-editing screen. A click finishes the activity without calling
 * updateName, with the event trace engine's enter and exit calls around it.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserNameBackClickListener implements View.OnClickListener {

    final UpdateUserNameActivity activity;

    UserNameBackClickListener(UpdateUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
