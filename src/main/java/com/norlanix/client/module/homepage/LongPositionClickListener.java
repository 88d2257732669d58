/*
 * Opens the order screen for going long on the selected commodity. The intent comes from
 * ActivityIntents.overbookingIntent with the direction "做多" and the commodity id as text.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class LongPositionClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    LongPositionClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no selected item or inner list there is no commodity id to send, so the click only
        // logs and closes the trace.
        if (activity.mItemEntity == null || activity.mItemEntity.getList() == null) {
            LogUtil.d(CommodityDetailActivity.TAG, "mItemEntity == null || mItemEntity.getList() == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = ActivityIntents.overbookingIntent(activity,
                "做多", String.valueOf(activity.mItemEntity.getList().getCommodityId()));
        activity.startActivity(intent);

        NBSEventTraceEngine.onClickEventExit();
    }

}
