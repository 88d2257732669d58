/*
 * Reports the homepage_bottom_regist event and then opens the plain login screen, the same event
 * and target as RegisterBottomClickListener.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class RegisterClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    RegisterClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Analytics is recorded first, and then the screen is started from this activity's
        // context.
        MobclickAgent.onEvent(activity, "homepage_bottom_regist");
        activity.startActivity(ActivityIntents.plainLoginIntent(activity));
     NBSEventTraceEngine.onClickEventExit();
    }
}
