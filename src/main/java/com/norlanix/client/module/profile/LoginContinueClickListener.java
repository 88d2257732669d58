/*
 * Click handler on LoginActivity. When the activity was launched for a network timeout or a
 * device-reset login, it opens the main screen and calls userNameExit. For any other launch
 * source, or an empty one, it only finishes the activity.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class LoginContinueClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginContinueClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // These tags are the launch sources that the result receivers in this package pass to
        // LoginActivity.startActivity. Both take the same path.
        if (!TextUtils.isEmpty(activity.mLaunchFrom)) {
            if ("NOTWORK_TIMEOUT".equals(activity.mLaunchFrom)) {
                activity.startActivity(ActivityIntents.mainIntent(activity, null, null));
                activity.userNameExit();
            } else if ("REST_DEVICE_LOGIN".equals(activity.mLaunchFrom)) {
                activity.startActivity(ActivityIntents.mainIntent(activity, null, null));
                activity.userNameExit();
            } else
                activity.finish();
        } else
            activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
