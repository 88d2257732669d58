/*
 * Cancel path of a DialogBuilder dialog. It calls the builder's dialogListener.onCancel when one
 * is set, then dismisses the dialog, inside NBSEventTraceEngine enter and exit tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareChannelOneClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareChannelOneClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // onCancel comes before dismiss, so the dialog is still visible during the callback; with
        // no listener, only the dismiss happens.
        if (host.dialogListener != null) {
            host.dialogListener.onCancel();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
