/*
 * Click handler on the position-detail screen that logs a Umeng analytics event and then opens the
 * screen built by ActivityIntents.limitIntent, traced by NBSEventTraceEngine.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class PositionDetailProfitLossClickListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    PositionDetailProfitLossClickListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The analytics event is sent before navigating, so it is counted even if starting the
        // activity throws.
        MobclickAgent.onEvent(activity, "position_detail_profit_or_loss");
        activity.startActivity(ActivityIntents.limitIntent(activity.getApplication()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
