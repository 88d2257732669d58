/*
 * Click handler for a DialogBuilder dialog button. It wraps the tap in the click trace calls,
 * calls the builder's singleListener if one is set, and then closes the dialog.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OkConfirmClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    OkConfirmClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog's only button; the listener runs before the dismiss.
        if (host.singleListener != null) {
            // singleListener is read when the tap happens, so a listener set on the builder after
            // this handler was made is still the one called.
            host.singleListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
