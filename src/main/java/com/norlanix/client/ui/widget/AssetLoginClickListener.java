/*
 * Sends a click on the asset view's login control to the controller's action listener as onLogin.
 * Before that call it records an analytics event named "tradepage_login". Both steps are skipped
 * when no action listener is set, while the trace enter and exit calls still run.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class AssetLoginClickListener implements View.OnClickListener {
    final AssetViewController controller;

    AssetLoginClickListener(AssetViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.controller.actionListener != null) {
            // The event is logged only inside the listener check, so a click with no listener is
            // not counted.
            MobclickAgent.onEvent(QilinApplication.getInstance().getBaseContext(), "tradepage_login");
            this.controller.actionListener.onLogin();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
