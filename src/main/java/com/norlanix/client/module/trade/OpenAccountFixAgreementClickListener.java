/*
 * Opens the agreement and risk statement on click. It launches WebViewActivity from
 * OpenAccountFixActivity with the fixed title "协议及风险说明书", the activity's url field as the address,
 * and an empty string as the last argument.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

/**
 * 开户提交数据  button -协议并条款说明书
 */

@NBSInstrumented
class OpenAccountFixAgreementClickListener implements View.OnClickListener{
     final OpenAccountFixActivity activity;

    OpenAccountFixAgreementClickListener(OpenAccountFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        WebViewActivity.startActivity(activity, "协议及风险说明书", activity.url, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
