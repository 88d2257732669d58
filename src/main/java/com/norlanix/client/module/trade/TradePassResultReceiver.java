/*
 * Handles the reply to the trade password check. Success marks the SDK ready on
 * activity.application and closes the screen. Code 2 or 6 closes all screens and opens login with
 * a reason string, and other failures with data show that data as a toast.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class TradePassResultReceiver implements IResultReceiver {

    final TestIsActivityUserActivity activity;
    TradePassResultReceiver(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {

        // setSdkReady(true) runs before finish, so code that reads the flag once this screen has
        // closed sees the ready state.
        if (resultCode == 0) {
            activity.application.setSdkReady(true);
            activity.finish();
        } else if (resultData != null) {
            if (resultCode == 2) {
                // The finishing check stops the login redirect when this screen is already
                // closing.
                if (activity == null
                        || activity.isFinishing()) {
                    LogUtil.d(TestIsActivityUserActivity.TAG,
                            "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // closeApplication runs first, yet LoginActivity.startActivity still uses this
                // activity as its context.
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity,
                        "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (activity == null
                        || activity.isFinishing()) {
                    LogUtil.d(TestIsActivityUserActivity.TAG,
                            "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity,
                        "NOTWORK_TIMEOUT");
            } else {
                // Any other failure code assumes resultData is a String message for the toast.
                ToastUtil.showToast(QilinApplication.getInstance()
                        .getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.i(TestIsActivityUserActivity.TAG, "resultCode::: " + resultCode + "resultData ::: "
                + resultData);
    }
}
