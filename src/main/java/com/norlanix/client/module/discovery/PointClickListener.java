/*
 * Handles a tap on the live room's point control. It logs the "liveroom_point" analytics event and
 * switches the live activity's pager to page index 2, between the trace-engine enter and exit
 * calls.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class PointClickListener implements View.OnClickListener {
    final LiveActivity liveActivity;

    PointClickListener(LiveActivity a) {
        liveActivity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(liveActivity, "liveroom_point");
        liveActivity.liveVp.setCurrentItem(2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
