package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class BuyOrderClickListener implements View.OnClickListener {
    final LiveActivity liveActivity;

    BuyOrderClickListener(LiveActivity a) {
        liveActivity = a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (liveActivity == null) {
            LogUtil.d(LiveActivity.TAG, "getActivity == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Opens the live order screen with the direction label 做多. The commodity id is
        // turned into a string, and the team id and source tag "livePointBottom" are passed along.
        liveActivity.startActivity(ActivityIntents.liveOverbookingIntent(liveActivity, "做多", "" + liveActivity.commodityId, liveActivity.teamid, "livePointBottom"));
        NBSEventTraceEngine.onClickEventExit();
    }


}
