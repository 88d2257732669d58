/*
 * Forwards a click on the account view's login control to the controller's action listener as
 * onLogin. The call sits between trace-engine enter and exit calls. When no action listener is
 * set, the click is only traced.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountLoginClickListener implements View.OnClickListener {
    final AccountViewController controller;

    AccountLoginClickListener(AccountViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The enter call opens a traced click event that the exit call at the end closes. Both run
        // whether or not a listener is present.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.controller.actionListener != null) {
            this.controller.actionListener.onLogin();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
