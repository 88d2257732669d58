/*
 * Handles the reply to the account-password check started by VerifyPasswordClickListener. On code
 * 0 it clears the pending verifying toast, marks the application's SDK as ready, hides the soft
 * keyboard and moves the activity on to setting a gesture password. Any other code shows a
 * wrong-password toast.
 */
package com.norlanix.client.module.profile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

class PasswordCheckResultReceiver implements IResultReceiver {

    final VerifyPasswordClickListener clickListener;

    PasswordCheckResultReceiver(VerifyPasswordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.dismissToast();
            QilinApplication.getInstance().setSdkReady(true);
            View view = clickListener.activity.getWindow().peekDecorView();
            // peekDecorView returns null when the window has no decor view yet, and then there is
            // no window token to hide the keyboard from.
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) clickListener.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            clickListener.activity.setGesturePassword();
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "密码错误，请重新输入");
        }
    }
}
