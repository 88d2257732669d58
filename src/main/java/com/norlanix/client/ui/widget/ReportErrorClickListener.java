/*
 * Handles the error-report control of a DialogBuilder dialog. It calls the builder's
 * shareListener.onDialogError when a listener is set, then dismisses the dialog, all inside
 * NBSEventTraceEngine click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReportErrorClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ReportErrorClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener runs before dismiss, while the dialog is still showing; the dialog closes
        // even when no listener is set.
        if (host.shareListener != null) {
            host.shareListener.onDialogError();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
