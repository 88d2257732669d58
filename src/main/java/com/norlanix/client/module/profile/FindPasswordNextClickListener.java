/*
 * Next-step button on the password-recovery screen. When the activity's flag is set, a click just
 * closes the screen. Otherwise it calls phoneCode to carry on with the recovery flow. Either way
 * the work sits inside the trace engine's enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 忘记密码
 */
@NBSInstrumented
class FindPasswordNextClickListener implements View.OnClickListener {
    final UserPassFindActivity activity;

    FindPasswordNextClickListener(UserPassFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(activity.flag){
            activity.finish();
        }else{
            activity.phoneCode();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
