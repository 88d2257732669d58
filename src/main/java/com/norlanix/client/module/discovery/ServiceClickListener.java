/*
 * Click handler that builds an Intent with the chat SDK's MQIntentBuilder, using LiveActivity as
 * context, and starts it. The tracing enter and exit hooks surround the call.
 */
package com.norlanix.client.module.discovery;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceClickListener implements View.OnClickListener {

    ServiceClickListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计
        Intent it = new com.meiqia.meiqiasdk.util.MQIntentBuilder(liveActivity).build();
        liveActivity.startActivity(it);
        NBSEventTraceEngine.onClickEventExit();
    }
}
