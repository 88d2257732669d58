/*
 * Handles the second, confirming gesture entry when setting a gesture password. An entry of at
 * least 4 characters goes to the activity for confirmation. A shorter one flashes the error state,
 * clears after one second and shows a toast asking for at least 4 points.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.util.ToastUtil;

class ConfirmGesturePasswordListener implements LocusPassWordView.OnPasswordEnteredListener {

    final SetGesturePasswordActivity activity;

    ConfirmGesturePasswordListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        if (password.length() > 3) {
            activity.confirmGesturePassword(password);
        } else {
            activity.locusPass.error();
            activity.locusPass.clearPassword(1000L);
            ToastUtil.showToast(QilinApplication.getInstance(), "最少连接4个点，请重新输入");
        }
    }
}
