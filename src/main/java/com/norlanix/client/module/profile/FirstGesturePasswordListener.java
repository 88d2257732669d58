/*
 * Handles the first gesture when setting a gesture password. The drawn pattern is cleared at once.
 * An entry of 4 or more characters is saved before the activity moves to the confirm step. A
 * shorter one flashes an error, clears after one second and asks for at least 4 points.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.util.ToastUtil;

class FirstGesturePasswordListener implements LocusPassWordView.OnPasswordEnteredListener {

    final SetGesturePasswordActivity activity;

    FirstGesturePasswordListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.locusPass.clearPassword();
        if (password.length() > 3) {
            activity.saveData(password);
            activity.ensureGesturePassword();
        } else {
            activity.locusPass.error();
            activity.locusPass.clearPassword(1000L);
            ToastUtil.showToast(QilinApplication.getInstance(), "最少连接4个点，请重新输入");
        }
    }
}
