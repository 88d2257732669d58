/*
 * Handles a click on the single button of the transfer notice dialog made by DialogBuilder. It
 * calls onConfirm on the builder's listener when one is set, then dismisses the dialog, inside the
 * tracing engine's enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TransAccountConfirmClickListener implements View.OnClickListener {
    /**
     * The listener is read from this builder on each click, so whatever it holds at that moment is
     * called.
     */
    final DialogBuilder host;
    final Dialog dialog;

    TransAccountConfirmClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The only button of the transfer notice; the listener runs before the dismiss.
        if (host.dialogListener != null) {
            host.dialogListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
