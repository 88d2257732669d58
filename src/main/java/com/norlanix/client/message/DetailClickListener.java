/*
 * Click handler for a message popup's detail button that forwards the tap to the caller's
 * ActionListener, wrapped in the tracing agent's enter and exit hooks.
 */
package com.norlanix.client.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailClickListener implements View.OnClickListener {
    final InnerMsgViewController controller;
    final InnerMsgViewController.ActionListener listener;

    DetailClickListener(final InnerMsgViewController controller, final InnerMsgViewController.ActionListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null listener is allowed; the click is then only traced.
        if (listener != null) {
            listener.onDetailClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
