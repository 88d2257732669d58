/*
 * Passes a click on the list's mask view to the controller's mask click listener with the same
 * view, if a listener is set, between trace enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PullListMaskClickListener implements View.OnClickListener {
    final PullListMaskController controller;

    PullListMaskClickListener(PullListMaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.controller.maskClickListener != null) {
            this.controller.maskClickListener.onClick(view);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
