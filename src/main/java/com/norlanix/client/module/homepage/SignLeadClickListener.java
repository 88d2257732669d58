/*
 * Opens a WebViewActivity with a fixed title and a fixed page address when its view is clicked,
 * passing null as the last argument.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class SignLeadClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    SignLeadClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both the title and the address are hard-coded, so pointing at another page means editing
        // this call.
        WebViewActivity.startActivity(activity, "签约攻略",
                "http://www.trade-app.example/ctrade/view/function/signlead.html", null);
     NBSEventTraceEngine.onClickEventExit();
    }
}
