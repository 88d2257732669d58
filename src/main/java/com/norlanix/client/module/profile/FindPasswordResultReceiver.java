/*
 * Handles the server reply to the password-reset request. Code 0 opens the plain login screen and
 * finishes the recovery activity so back does not return to it. Any other code shows an
 * account-or-verification-code-wrong toast.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

class FindPasswordResultReceiver implements IResultReceiver {
    final UserPassFindActivity activity;

    FindPasswordResultReceiver(UserPassFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            activity.startActivity(ActivityIntents.plainLoginIntent(activity));
            activity.finish();
        }else {
            ToastUtil.showToast(QilinApplication.getInstance(),"账号或验证码错误");
        }
    }
}
