/*
 * Click handler for the confirm button of the single-title DialogBuilder dialog. It brackets the
 * tap with trace calls, calls singleListener when one is set, and then dismisses the dialog.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SingleConfirmClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    SingleConfirmClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Confirm button of the single-title dialog; the listener runs before the dismiss.
        if (host.singleListener != null) {
            // The builder field is read at tap time. When it is null, the button only closes the
            // dialog.
            host.singleListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
