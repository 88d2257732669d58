/*
 * Forwards a click on the error mask to the mask view's mEmptyClickListener, wrapping it in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ErrorMaskClickListener implements View.OnClickListener {
    final ErrorMaskView maskView;

    ErrorMaskClickListener(ErrorMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener is read on each click, so one set later takes effect; when null the click
        // is only traced.
        if (maskView.mEmptyClickListener != null) {
            maskView.mEmptyClickListener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
