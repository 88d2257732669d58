/*
 * Turns the gesture password off. It puts "OFF" under the "ONOFF" extra of the activity's data
 * intent, returns that intent as the result and closes the screen.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExitGesturePasswordOffClickListener implements View.OnClickListener {
    final ExitGesturePasswordActivity activity;

    ExitGesturePasswordOffClickListener(ExitGesturePasswordActivity exitGesturePasswordActivity) {
        activity = exitGesturePasswordActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.data.putExtra("ONOFF", "OFF");
        // -1 is Activity.RESULT_OK. setResult must come before finish so that the caller's
        // onActivityResult receives the extra.
        activity.setResult(-1, activity.data);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
