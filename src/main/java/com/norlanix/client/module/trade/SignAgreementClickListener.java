/*
 * Click handler that opens WebViewActivity on the page at activity.url, titled with the agreement
 * and risk-statement heading, so the user can read the terms before signing.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class SignAgreementClickListener implements View.OnClickListener{
    final SignActivity activity;

    SignAgreementClickListener(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        WebViewActivity.startActivity(activity,"协议及风险说明书",activity.url,"");
        NBSEventTraceEngine.onClickEventExit();
    }
}
