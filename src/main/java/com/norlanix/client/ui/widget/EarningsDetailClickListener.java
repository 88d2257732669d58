/*
 * Uses the host's singleListener rather than dialogListener and reads it at click time. onConfirm
 * is called only when a listener is set, and the dialog is dismissed either way, inside the trace
 * engine's click enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EarningsDetailClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    EarningsDetailClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A tap on the details closes them; the listener runs before the dismiss.
        if (host.singleListener != null) {
            host.singleListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
