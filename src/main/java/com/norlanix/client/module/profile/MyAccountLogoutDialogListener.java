/*
 * Listener for the logout confirmation dialog. Confirming calls userNameExit on MyAccountActivity,
 * and cancelling does nothing.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class MyAccountLogoutDialogListener implements DialogBuilder.DialogListener {
    final MyAccountActivity activity;

    MyAccountLogoutDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 注销
        activity.userNameExit();
    }

    @Override
    public void onCancel() {
    }
}
