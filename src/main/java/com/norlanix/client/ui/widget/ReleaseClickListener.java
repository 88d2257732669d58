/*
 * Closes the dialog after calling onCancel on the builder's dialogListener, if one is set. With no
 * listener the dialog still closes.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReleaseClickListener implements View.OnClickListener{
    final DialogBuilder builder;
    final Dialog dialog;

    ReleaseClickListener(DialogBuilder dialogBuilder, Dialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener sees this button as a cancel, the same as the cancel and reset handlers.
        if (this.builder.dialogListener != null) {
            this.builder.dialogListener.onCancel();
        }
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
