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
class ShareChannelSevenClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareChannelSevenClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // dialogListener is checked at click time. The dismiss below runs in either case.
        if (host.dialogListener != null) {
            host.dialogListener.onCancel();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
