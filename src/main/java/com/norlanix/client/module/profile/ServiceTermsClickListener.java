/*
 * Terms link on the set-password screen. A click opens WebViewActivity titled with the
 * terms-of-service label and loading the activity's url field, with an empty string as the last
 * argument.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class ServiceTermsClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    ServiceTermsClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        WebViewActivity.startActivity(activity, "服务条款", activity.url, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
