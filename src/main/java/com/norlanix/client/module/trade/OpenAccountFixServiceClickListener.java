/*
 * Handles the customer-service button of OpenAccountFixActivity. A click builds an Intent by
 * calling a() on a new s constructed with the activity, then starts that Intent from the activity.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.s;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 信息完整服务，数据补齐
 */

@NBSInstrumented
class OpenAccountFixServiceClickListener implements View.OnClickListener{
     final OpenAccountFixActivity activity;

    OpenAccountFixServiceClickListener(OpenAccountFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
            Intent intent= new s(activity).a();
            activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
