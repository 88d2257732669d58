/*
 * Dialog callbacks for SignActivity: confirming finishes the activity, while cancelling leaves
 * everything as it was.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class SignDialogListener implements DialogBuilder.DialogListener {
    final SignActivity activity;

    SignDialogListener(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() { }
}
