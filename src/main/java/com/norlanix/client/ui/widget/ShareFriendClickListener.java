/*
 * Friend-share action of a DialogBuilder share dialog. It calls the builder's
 * shareListener.onFriend when one is set, then dismisses the dialog, inside NBSEventTraceEngine
 * click tracing.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareFriendClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Dialog dialog;

    ShareFriendClickListener(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // onFriend runs before dismiss, while the dialog is visible; a null listener skips only
        // the call.
        if (host.shareListener != null) {
            host.shareListener.onFriend();
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
