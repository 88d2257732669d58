/*
 * Confirm action of a single-button DialogBuilder dialog. It calls the builder's
 * singleListener.onConfirm when one is set, then dismisses the dialog, inside NBSEventTraceEngine
 * click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareOptionDClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareOptionDClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // singleListener is read on each click. The dialog is dismissed whether or not onConfirm
        // ran.
        if (host.singleListener != null) {
            host.singleListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
