/*
 * Records the homepage_bottom_regist analytics event and opens the plain login screen from
 * ActivityIntents, exactly as RegisterClickListener does.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class RegisterBottomClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    RegisterBottomClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both register listeners report under this one event name, and analytics is recorded
        // before the screen starts.
        MobclickAgent.onEvent(activity, "homepage_bottom_regist");
        activity.startActivity(ActivityIntents.plainLoginIntent(activity));
     NBSEventTraceEngine.onClickEventExit();
    }
}
