/*
 * Click handler for the cancel control of a close-position dialog. It reports onCancel to the
 * DialogBuilder's dialogListener if one is set, then dismisses the dialog, with NBS trace calls
 * around the whole handler.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HistoryPositionCancelClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    HistoryPositionCancelClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Cancel button of the close-position dialog.
        if (host.dialogListener != null) {
            host.dialogListener.onCancel();
        }
        // Unconditional, so cancelling closes the dialog even with no listener set.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
