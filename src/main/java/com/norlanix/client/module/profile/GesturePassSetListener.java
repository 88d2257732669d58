/*
 * Takes the pattern drawn when a new gesture password is set. A pattern of four or more characters
 * is stored with saveData and then followed by ensureGesturePassword. Anything shorter is shown as
 * an error, with a toast asking for a redraw.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.LocusPassWordView;
import com.norlanix.client.util.ToastUtil;

class GesturePassSetListener implements LocusPassWordView.OnPasswordEnteredListener {
    final AlterGesturePasswordActivity gesturePasswordActivity;

    GesturePassSetListener(AlterGesturePasswordActivity alterGesturePasswordActivity) {
        this.gesturePasswordActivity = alterGesturePasswordActivity;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Clearing comes before the length check, so both the accepted and the rejected path start
        // from an empty view. The rejected path then calls error() on that cleared view.
        this.gesturePasswordActivity.locusPass.clearPassword();
        if (password.length() > 3) {
            this.gesturePasswordActivity.saveData(password);
            this.gesturePasswordActivity.ensureGesturePassword();
            return;
        }
        this.gesturePasswordActivity.locusPass.error();
        this.gesturePasswordActivity.locusPass.clearPassword(1000L);
        ToastUtil.showToast(QilinApplication.getInstance(), "\u6700\u5c11\u8fde\u63a54\u4e2a\u70b9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
    }
}
