/*
 * Opens the customer-service chat screen from CompleteActivity when tapped.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CompleteServiceClickListener implements View.OnClickListener {
    final CompleteActivity activity;

    CompleteServiceClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The intent is built anew on each tap with the activity as its context.
        Intent intent = new MQIntentBuilder(activity).build();
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
