/*
 * Copy-link action of a DialogBuilder share dialog. It calls the builder's
 * shareListener.onCopyLink when one is set, then dismisses the dialog, inside NBSEventTraceEngine
 * click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareCopyLinkClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareCopyLinkClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // shareListener is read at click time. The dialog closes even when no listener is set.
        if (host.shareListener != null) {
            host.shareListener.onCopyLink();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
