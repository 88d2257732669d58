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
class ShareChannelTenClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareChannelTenClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener is read on each click. The dialog closes even when none is set.
        if (host.dialogListener != null) {
            host.dialogListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
