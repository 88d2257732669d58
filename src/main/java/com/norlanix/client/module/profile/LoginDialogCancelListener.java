/*
 * Confirm handler for a LoginActivity dialog. It only sets the application's push-ready flag to
 * false and does not use the activity it holds.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;

class LoginDialogCancelListener implements DialogBuilder.SingleListener {
    final LoginActivity activity;

    LoginDialogCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        QilinApplication.getInstance().setPushReady(false);
    }

}
