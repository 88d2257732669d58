/*
 * Click handler that opens the terms-of-service page in WebViewActivity, using the URL held by the
 * owning AboutPrepActivity, with the work wrapped in event-trace enter and exit calls.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class AboutTermsClickListener implements View.OnClickListener {
    final AboutPrepActivity activity;

    AboutTermsClickListener(AboutPrepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // activity.url is read when the click happens, so a URL set after the listener was
        // attached is still used.
        WebViewActivity.startActivity(activity, "服务条款", activity.url, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
