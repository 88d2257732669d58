/*
 * Handles the trade password change response by result code. Code 0 shows a success toast and
 * closes the screen; codes 2 and 6 close the application and open login with a reason string; any
 * other code shows a failure toast.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.ToastUtil;

class ChangeTradePasswordResultReceiver implements IResultReceiver {
    final ChangeTradePasswordActivity activity;

    ChangeTradePasswordResultReceiver(ChangeTradePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.show(QilinApplication.getInstance(),
                    "修改成功");
            activity.finish();
        } else if (resultCode == 2) {
            // The application is closed before the login screen is started. Code 2 passes
            // REST_DEVICE_LOGIN as the reason and code 6 passes NOTWORK_TIMEOUT.
            BaseActivity.closeApplication();
            LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
        } else if (resultCode == 6) {
            BaseActivity.closeApplication();
            LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
        } else {
            ToastUtil.show(QilinApplication.getInstance(), "密码修改失败");
        }
    }
}
