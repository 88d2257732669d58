/*
 * Click handler that launches the screen built by ActivityIntents.liveOverbookingIntent. It passes
 * the label, the commodityId converted to text, the activity's teamid and the source tag
 * livePointBottom.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.LogUtil;

/**
 * Opens the live order screen with the 做空 label for the commodity currently selected
 * in the live activity.
 */
@NBSInstrumented
class ShortSellClickListener implements View.OnClickListener {
    final LiveActivity activity;

    ShortSellClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        if (activity == null) {
            LogUtil.error(LiveActivity.TAG, "getActivity == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The id sent is whatever commodityId the activity holds at click time, for example the
        // value stored by the last tile click.
        activity.startActivity(ActivityIntents.liveOverbookingIntent(activity, "做空", activity.commodityId + "", activity.teamid, "livePointBottom"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
