/*
 * Click handler for the onWeiXin share button of a DialogBuilder dialog. It brackets the tap with
 * trace calls, calls the builder's shareListener when set, and then dismisses the dialog.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareWeixinClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareWeixinClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // WeChat share button; the listener runs before the dismiss.
        if (host.shareListener != null) {
            // shareListener is read when the tap happens. If it is null, the tap only closes the
            // dialog.
            host.shareListener.onWeiXin();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
