/*
 * Records an analytics event for the home page open-account button, then starts the open-account
 * screen built by ActivityIntents.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class OpenAccountClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    OpenAccountClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event is logged before the screen is started, so it is counted even if the start
        // throws.
        MobclickAgent.onEvent(activity, "homepage_bottom_open_account");
        activity.startActivity(ActivityIntents.openAccountIntent(activity));
     NBSEventTraceEngine.onClickEventExit();
    }
}
