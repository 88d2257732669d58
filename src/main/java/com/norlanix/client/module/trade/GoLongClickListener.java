package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

/**
 * Long button on the asset card. It logs an analytics event, then opens the order screen with the
 * long-side label.
 */
@NBSInstrumented
class GoLongClickListener implements View.OnClickListener {

    final AssetCardFragment fragment;

    GoLongClickListener(AssetCardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(final View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(fragment.getActivity(), "goinglong_ACF");
        // As on the short button, "null" means no commodity: the order screen picks the first.
        fragment.startActivity(ActivityIntents.overbookingIntent(fragment.getActivity(), "做多", "null"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
