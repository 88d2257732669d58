/*
 * Routes a click on the asset view's title to the controller's action listener as onAccount,
 * between trace-engine enter and exit calls. Unlike the login click on the same controller, this
 * click records no analytics event.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AssetTitleClickListener implements View.OnClickListener {
    final AssetViewController controller;

    AssetTitleClickListener(AssetViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.controller.actionListener != null) {
            this.controller.actionListener.onAccount();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
