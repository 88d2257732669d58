/*
 * Handles the confirm button of a DialogBuilder dialog. It calls singleListener.onConfirm when set
 * and then dismisses the dialog, so the callback runs while the dialog is still showing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements android.view.View.OnClickListener{
    final DialogBuilder builder;
    final Dialog dialog;

    ConfirmClickListener(DialogBuilder dialogBuilder, Dialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reads singleListener, not dialogListener, so a dialogListener on the builder is not
        // called here.
        if (this.builder.singleListener != null) {
            this.builder.singleListener.onConfirm();
        }
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
