/*
 * Click handler for a help dialog's cancel control. It passes onCancel to the DialogBuilder's
 * dialogListener when one is set, then dismisses the dialog it was built with, all between the NBS
 * trace enter and exit calls.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpCancelClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    HelpCancelClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Closes the help dialog; a listener, when set, hears it first.
        if (host.dialogListener != null) {
            host.dialogListener.onCancel();
        }
        // Runs whether or not a listener exists, so the dialog closes even when nobody is told.
        dialog.dismiss();
        // Closes the trace opened by onClickEventEnter at the top of the handler.
        NBSEventTraceEngine.onClickEventExit();
    }
}
