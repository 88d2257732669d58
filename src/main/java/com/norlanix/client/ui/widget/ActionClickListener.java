/*
 * Reports a tap to a TitleBar.ActionBarListener as the fixed action id given at construction, such
 * as Action.ACTION_LEFT_BUTTON. With a null listener the tap does nothing, and the trace engine's
 * enter and exit calls wrap the handling.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Reports a tap on a title bar part to TitleBar.ActionBarListener with that part's Action id.
 */
@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final TitleBar.ActionBarListener listener;
    final int actionId;

    ActionClickListener(TitleBar.ActionBarListener listener, int actionId) {
        this.listener = listener;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (listener != null) {
            listener.onActionBarClickListener(actionId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
