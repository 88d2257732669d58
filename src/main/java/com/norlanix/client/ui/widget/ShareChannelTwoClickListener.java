package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareChannelTwoClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareChannelTwoClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Positive button. dialogListener.onConfirm runs before dismiss(), while the dialog
        // is still showing, and is skipped when no listener is set.
        if (host.dialogListener != null) {
            host.dialogListener.onConfirm();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
