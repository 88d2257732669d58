/*
 * Retry-click handler for a list mask. It puts the mask view into its loading state and then
 * passes the click to the controller's retry listener. When no retry listener is set, the mask
 * stays as it was.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PullListRetryClickListener implements View.OnClickListener {
    final PullListMaskController controller;

    PullListRetryClickListener(PullListMaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.controller.retryClickListener != null) {
            // The loading state is set before the retry call, so a listener that finishes at once
            // and updates the mask has the final say.
            this.controller.maskView.setLoadingStatus();
            this.controller.retryClickListener.onClick(view);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
