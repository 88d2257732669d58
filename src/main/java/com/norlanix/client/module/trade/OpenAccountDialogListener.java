/*
 * Dialog callback for the account-opening screen: confirming finishes the activity, and cancelling
 * does nothing, so the screen stays open.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class OpenAccountDialogListener implements DialogBuilder.DialogListener {

    final OpenAccountActivity activity;

    OpenAccountDialogListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
