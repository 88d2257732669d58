/*
 * Reads host.dialogListener at click time, so a listener set on the DialogBuilder after the dialog
 * was built still receives onCancel. The dialog is dismissed afterwards whether or not a listener
 * exists.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EarningsDepositCancelClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    EarningsDepositCancelClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Cancel button of the withdrawal dialog.
        if (host.dialogListener != null) {
            host.dialogListener.onCancel();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
