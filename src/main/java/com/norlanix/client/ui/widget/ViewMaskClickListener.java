/*
 * Turns a click on a masked view into an onMaskClick call on the controller's mask listener,
 * skipped when no listener is set, with trace enter and exit calls around it.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewMaskClickListener implements View.OnClickListener {
    final ViewMaskController controller;

    ViewMaskClickListener(ViewMaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.controller.maskListener != null) {
            this.controller.maskListener.onMaskClick();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
