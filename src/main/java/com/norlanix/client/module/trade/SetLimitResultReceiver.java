/*
 * Handles the server reply to setting take-profit and stop-loss prices by branching on the result
 * code. Code 0 shows a success toast through the application context. Codes 2 and 6 close the
 * application and start LoginActivity with a reason marker. Any other nonzero code with data shows
 * the reply text through the application context. Except for the early returns, each result is
 * logged at the end.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class SetLimitResultReceiver implements IResultReceiver {

    final LimitFragment fragment;

    SetLimitResultReceiver(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(),"止盈止损设置成功");
        } else {
            // A failure that carries null data only reaches the final log line.
            if (resultData != null){
                if (resultCode == 2) {
                    Activity mActivity = fragment.getActivity();
                    // With no live host activity, it logs and returns, skipping both the login
                    // launch and the final log line.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(LimitFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(),
                            "REST_DEVICE_LOGIN");
                } else if (resultCode == 6) {
                    Activity mActivity = fragment.getActivity();
                    // Same guard as for code 2. Only the marker string passed to LoginActivity
                    // differs.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(LimitFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(),"NOTWORK_TIMEOUT");
                } else {
                    // resultData must be a String here, because it is cast directly for the toast.
                    ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(),
                            (String) resultData);
                }
            }
        }
        // Runs for success, for null-data failures and for each branch that did not return early.
        LogUtil.i(LimitFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
