/*
 * Opens the agreement and risk statement page in WebViewActivity when clicked. It passes the
 * activity's url field and an empty final argument. The title is fixed text, and the url is read
 * at click time, so the page reflects the field's current value.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class FixCompleteAgreementClickListener implements View.OnClickListener {

    final FixCompleteActivity activity;

    FixCompleteAgreementClickListener(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // 用户协议
        WebViewActivity.startActivity(activity, "协议及风险说明书", activity.url,"");
        NBSEventTraceEngine.onClickEventExit();
    }
}
