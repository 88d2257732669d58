/*
 * Confirm path of a DialogBuilder dialog. It calls the builder's dialogListener.onConfirm when one
 * is set, then dismisses the dialog, inside NBSEventTraceEngine enter and exit tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareChannelEightClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareChannelEightClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // dialogListener is read at click time. Without one, the dialog still closes.
        if (host.dialogListener != null) {
            host.dialogListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
