/*
 * Save button on the name-editing screen. It hides the soft keyboard first, then asks the activity
 * to submit the new name, all within the trace engine's enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.KeyboardUtil;

@NBSInstrumented
class UpdateNameClickListener implements View.OnClickListener {

    final UpdateUserNameActivity activity;

    UpdateNameClickListener(UpdateUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        KeyboardUtil.hideKeyboard(activity);
        activity.updateName();
        NBSEventTraceEngine.onClickEventExit();
    }
}
