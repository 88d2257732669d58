/*
 * Handles a click on a guide view. It first notifies the view's dismiss listener, if one is set,
 * and then hides the view only when it was built with hideOnClick set. Trace enter and exit calls
 * bracket both steps.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GuideClickListener implements View.OnClickListener {
    final UIGuideView guideView;
    final boolean hideOnClick;

    GuideClickListener(UIGuideView guideView, boolean hideOnClick) {
        this.guideView = guideView;
        this.hideOnClick = hideOnClick;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.guideView.onclickListener != null) {
            this.guideView.onclickListener.onDismiss();
        }

        // With hideOnClick false, the view stays visible after the callback, so any hiding is left
        // to the listener.
        if(this.hideOnClick) {
            this.guideView.hide();
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
