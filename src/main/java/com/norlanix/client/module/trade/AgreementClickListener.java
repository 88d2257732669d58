/*
 * Opens the in-app web page for the agreement and risk statement when tapped, loading whatever url
 * CompleteActivity holds at that moment.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class AgreementClickListener implements View.OnClickListener {
    final CompleteActivity activity;

    AgreementClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // activity.url is read at click time, so a value set after this listener is built is still
        // used.
        WebViewActivity.startActivity(activity, "协议及风险说明书", activity.url, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
