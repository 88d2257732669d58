/*
 * Receives a drawn gesture pattern from LocusPassWordView on AlterGesturePasswordActivity. It
 * either passes the pattern on for confirmation or rejects it with an error display and a toast.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.util.ToastUtil;

/**
 * Same 4-point rule as GesturePassSetListener, but a valid pattern goes to confirmGesturePassword, and the drawing
 * is not cleared first.
 */
class GesturePassSaveListener implements LocusPassWordView.OnPasswordEnteredListener {
    final AlterGesturePasswordActivity gesturePasswordActivity;

    GesturePassSaveListener(AlterGesturePasswordActivity alterGesturePasswordActivity) {
        this.gesturePasswordActivity = alterGesturePasswordActivity;
    }

    @Override
    public void onPasswordEntered(String password) {
        // length > 3 accepts four or more characters: a 3-character string is rejected and a
        // 4-character one passes.
        if (password.length() > 3) {
            this.gesturePasswordActivity.confirmGesturePassword(password);
            return;
        }
        // On the rejection path the view gets error() and then clearPassword(1000L). The return
        // above keeps a valid pattern from reaching either call.
        this.gesturePasswordActivity.locusPass.error();
        this.gesturePasswordActivity.locusPass.clearPassword(1000L);
        ToastUtil.showToast(QilinApplication.getInstance(), "\u6700\u5c11\u8fde\u63a54\u4e2a\u70b9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
    }
}
