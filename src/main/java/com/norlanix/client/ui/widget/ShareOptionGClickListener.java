/*
 * Confirm action for a DialogBuilder dialog wired to tradeListener. It calls
 * tradeListener.onConfirm when one is set, then dismisses the dialog, inside NBSEventTraceEngine
 * click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareOptionGClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareOptionGClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // tradeListener is read at click time. Its onConfirm runs before dismiss, and the dialog
        // closes even without it.
        if (host.tradeListener != null) {
            host.tradeListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
