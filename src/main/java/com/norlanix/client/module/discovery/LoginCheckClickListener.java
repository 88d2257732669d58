/*
 * Click handler that gates authorisation. A user who is not logged in goes to login, a logged-in
 * user without an account goes to account opening, and only a user with both reaches
 * startOpenAuth.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

/**
 * 校验登录
 */
@NBSInstrumented
class LoginCheckClickListener implements View.OnClickListener {

    LoginCheckClickListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        // isLogin is checked before isAcccount, so a logged-out user always sees login first.
        if (!liveActivity.isLogin) {
            liveActivity.startActivity(ActivityIntents.plainLoginIntent(liveActivity));
        } else if (!liveActivity.isAcccount) {
            liveActivity.startActivity(ActivityIntents.openAccountIntent(liveActivity));
        } else {
            liveActivity.startOpenAuth();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
