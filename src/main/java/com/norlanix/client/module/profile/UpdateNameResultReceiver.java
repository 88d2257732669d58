/*
 * Handles the reply to a nickname update and keeps the name that was sent so it can be stored
 * locally. Code 0 saves the nickname, shows a success toast and finishes. Codes 2 and 6 close the
 * app's screens through BaseActivity.closeApplication and open login with the reason tag shown.
 * Any other code shows a retry toast.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ToastUtil;

class UpdateNameResultReceiver implements IResultReceiver {

    final UpdateUserNameActivity activity;
    final String newName;

    UpdateNameResultReceiver(UpdateUserNameActivity activity, String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // The local nickname changes only after the server accepts it, and it uses the name
            // captured when the request was made.
            UserInfoManager.getInstance().updateNickname(newName);
            ToastUtil.showToast(QilinApplication.getInstance(), "修改成功");
            activity.finish();
        } else if (resultCode == 2) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
        } else if (resultCode == 6) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "修改失败，请重试");
        }

    }
}
