/*
 * Click handler on the account detail screen. It opens WebViewActivity at the activity's url
 * field, read at tap time so the latest value is used, and passes empty strings for the other two
 * arguments.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class WebLinkClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    WebLinkClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        WebViewActivity.startActivity(this.activity, "", this.activity.url, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
