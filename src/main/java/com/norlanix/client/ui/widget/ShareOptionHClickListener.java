/*
 * Cancel action for a DialogBuilder dialog wired to tradeListener. It calls tradeListener.onCancel
 * when one is set, then dismisses the dialog, inside NBSEventTraceEngine click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareOptionHClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareOptionHClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // onCancel runs while the dialog is still showing. A null listener skips only the call,
        // not the dismiss.
        if (host.tradeListener != null) {
            host.tradeListener.onCancel();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
