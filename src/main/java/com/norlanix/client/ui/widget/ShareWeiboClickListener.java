/*
 * Weibo-share action of a DialogBuilder share dialog. It calls the builder's shareListener.onWeiBo
 * when one is set, then dismisses the dialog, inside NBSEventTraceEngine click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareWeiboClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareWeiboClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // onWeiBo runs before dismiss, so the dialog is still visible to it; the dialog closes
        // even without a listener.
        if (host.shareListener != null) {
            host.shareListener.onWeiBo();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
