/*
 * Handles a click on the confirm button of the order dialog made by DialogBuilder. It calls
 * onConfirm on the builder's listener when one is set, then dismisses the dialog, with the tracing
 * engine's enter and exit calls around both.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradeConfirmClickListener implements View.OnClickListener {
    /**
     * The listener is taken from this builder on each click, not copied at construction.
     */
    final DialogBuilder host;
    final Dialog dialog;

    TradeConfirmClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Places the order; the listener runs before the dismiss.
        if (host.dialogListener != null) {
            host.dialogListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
