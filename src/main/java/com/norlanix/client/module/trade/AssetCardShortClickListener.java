/*
 * Handles a tap on the asset card's short action. It logs an analytics event against the
 * fragment's activity, then opens the screen built by ActivityIntents.overbookingIntent with the
 * "做空" (go short) label.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class AssetCardShortClickListener implements View.OnClickListener {

    final AssetCardFragment fragment;

    AssetCardShortClickListener(AssetCardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(final View v) {

        // The enter and exit calls bracket the handler so the click-tracing agent times it, so any
        // new work must go between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(fragment.getActivity(), "goingshort_ACF");
        fragment.startActivity(ActivityIntents.overbookingIntent(fragment.getActivity(), "做空", "null"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
