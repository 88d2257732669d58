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
class ShareOptionIClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareOptionIClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // singleListener is checked on each click. The dismiss below runs in either case.
        if (host.singleListener != null) {
            host.singleListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
