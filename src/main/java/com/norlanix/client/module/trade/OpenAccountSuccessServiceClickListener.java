/*
 * Handles the customer-service button of OpenAccountSuccessActivity. A click first records the
 * open_account_title_service analytics event. It then starts the Intent returned by a() on a new s
 * built with the activity.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.s;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * 开户成功，客服
 */

@NBSInstrumented
class OpenAccountSuccessServiceClickListener implements View.OnClickListener{
     final OpenAccountSuccessActivity activity;

    OpenAccountSuccessServiceClickListener(OpenAccountSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MobclickAgent.onEvent(activity, "open_account_title_service");
            Intent intent= new s(activity).a();
            activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
