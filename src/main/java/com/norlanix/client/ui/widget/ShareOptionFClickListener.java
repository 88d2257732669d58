/*
 * Confirm action of a single-button DialogBuilder dialog. It calls the builder's
 * singleListener.onConfirm when one is set, then dismisses the dialog, all between
 * NBSEventTraceEngine enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareOptionFClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareOptionFClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // onConfirm is called while the dialog is still showing, because the dismiss comes
        // afterwards.
        if (host.singleListener != null) {
            host.singleListener.onConfirm();
        }
        // The dismiss sits outside the null check, so the dialog closes even when singleListener
        // is unset.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
