/*
 * Click handler that changes the API domain through the static Domains.setApiWp2. It changes
 * global state and leaves the HelpCenterActivity it holds untouched.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.http.url.Domains;

@NBSInstrumented
class HelpCenterApiSwitchListener implements View.OnClickListener {
    final HelpCenterActivity activity;

    HelpCenterApiSwitchListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls must stay paired around the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Domains.setApiWp2();
        NBSEventTraceEngine.onClickEventExit();
    }
}
