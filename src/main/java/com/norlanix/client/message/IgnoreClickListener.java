/*
 * Click handler for a message popup's ignore button that hides the popup it was built with,
 * between the tracing agent's enter and exit hooks.
 */
package com.norlanix.client.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.message.popup.MessagePopup;

@NBSInstrumented
class IgnoreClickListener implements View.OnClickListener {
    final InnerMsgViewController controller;
    /**
     * The popup is captured at construction, so each listener hides only its own popup.
     */
    final MessagePopup popup;

    IgnoreClickListener(final InnerMsgViewController controller, final MessagePopup popup) {
        this.controller = controller;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        popup.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
