/*
 * Handles a click on the live tab: it records the "liveroom_live" analytics event against the
 * activity, then moves the activity's pager to page 0, all between the click-trace enter and exit
 * calls.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class LiveTabClickListener implements View.OnClickListener {
    final LiveActivity activity;

    LiveTabClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(activity, "liveroom_live");//umeng数据统计--直播
        activity.liveVp.setCurrentItem(0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
