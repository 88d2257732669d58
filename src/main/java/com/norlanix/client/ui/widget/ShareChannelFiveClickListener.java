package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareChannelFiveClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareChannelFiveClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Negative path. The listener is notified before dismiss(), so a dialog state read inside
        // onCancel still reflects a visible dialog.
        if (host.dialogListener != null) {
            host.dialogListener.onCancel();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
