/*
 * Handles the server's answer to the password change. Code 0 calls userNameExit, opens the plain
 * login screen and finishes. Codes 2 and 6 close the whole application and start LoginActivity
 * with the reason "REST_DEVICE_LOGIN" or "NOTWORK_TIMEOUT". Any other code shows resultData as a
 * message.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ToastUtil;

class PasswordResultReceiver implements IResultReceiver {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    PasswordResultReceiver(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            this.alterUserPasswordActivity.userNameExit();
            this.alterUserPasswordActivity.startActivity(ActivityIntents.plainLoginIntent(this.alterUserPasswordActivity));
            this.alterUserPasswordActivity.finish();
        } else if (resultCode == 2) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(this.alterUserPasswordActivity, "REST_DEVICE_LOGIN");
        } else if (resultCode == 6) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(this.alterUserPasswordActivity, "NOTWORK_TIMEOUT");
        } else {
            // On this path resultData must be a String or null, because it is cast directly.
            ToastUtil.showMessage(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
        }
    }
}
