/*
 * Clear button for the name-editing screen: a click empties the activity's user name field,
 * wrapped in event trace engine enter and exit calls so the click is recorded.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearNameClickListener implements View.OnClickListener {

    final UpdateUserNameActivity activity;

    ClearNameClickListener(UpdateUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.userName.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
