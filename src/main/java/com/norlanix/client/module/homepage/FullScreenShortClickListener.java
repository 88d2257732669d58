/*
 * Records the short-position analytics event, then opens the order screen for a short trade on the
 * activity's current commodity.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class FullScreenShortClickListener implements View.OnClickListener {
    final QuotationFullScreenActivity activity;

    FullScreenShortClickListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(activity,"goingshort_QFS");
        // The direction label and the stringified mCommodityId are read from the activity at click
        // time; an id of -1 is passed as "-1".
        activity.startActivity(ActivityIntents.overbookingIntent(activity,
                "做空",
                String.valueOf(activity.mCommodityId)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
