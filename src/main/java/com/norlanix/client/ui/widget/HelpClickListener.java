/*
 * Click handler that sends the user from a dialog to a web page. It starts WebViewActivity with
 * the context and url it was constructed with, then closes the dialog. This path makes no
 * dialogListener callback, unlike the cancel handlers.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class HelpClickListener implements View.OnClickListener {
    final DialogBuilder host;
    final Context context;
    final String url;
    final Dialog dialog;

    HelpClickListener(DialogBuilder host, Context context, String url, Dialog dialog) {
        this.host = host;
        this.context = context;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 查看详情 opens the help page in the in-app browser and closes the dialog.
        WebViewActivity.startActivity(context, "帮助中心", url, "");
        // Dismiss runs after the start call, so the dialog closes as the page opens.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
