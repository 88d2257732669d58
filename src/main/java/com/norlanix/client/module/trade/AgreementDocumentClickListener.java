/*
 * Opens the agreement and risk document in WebViewActivity when clicked, using a fixed title and
 * the URL held in the activity's url field.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.norlanix.client.ui.WebViewActivity;

class AgreementDocumentClickListener implements View.OnClickListener {

    final OpenAccountActivity activity;

    AgreementDocumentClickListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.startActivity(activity, "协议及风险说明书", activity.url, "");
    }
}
