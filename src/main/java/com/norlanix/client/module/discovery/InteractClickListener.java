/*
 * Handles a tap on the live room's interact control. It logs the "liveroom_interact" analytics
 * event and switches the live activity's pager to page index 1, between the trace-engine enter and
 * exit calls.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class InteractClickListener implements View.OnClickListener {
    final LiveActivity liveActivity;

    InteractClickListener(LiveActivity a) {
        liveActivity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(liveActivity, "liveroom_interact");
        liveActivity.liveVp.setCurrentItem(1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
