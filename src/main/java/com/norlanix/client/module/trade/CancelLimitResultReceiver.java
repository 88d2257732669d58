/*
 * Handles the server reply to a cancel-limit request by branching on the result code. Code 0 shows
 * a success toast through the application context, which does not depend on the fragment still
 * being attached. Codes 2 and 6 call BaseActivity.closeApplication and then start LoginActivity
 * with a marker string for the reason. Any other nonzero code with data shows a toast. Every path
 * except the early returns ends by logging the code and the data.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class CancelLimitResultReceiver implements IResultReceiver {

    final LimitFragment fragment;

    CancelLimitResultReceiver(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(),"撤销止盈止损设置成功");
        } else {
            // A failure that carries null data skips every branch, and only the final log line
            // runs.
            if (resultData != null){
                if (resultCode == 2) {
                    Activity mActivity = fragment.getActivity();
                    // With no host activity, or one that is finishing, there is no live activity
                    // to start the login screen from. In that case it logs and returns, which also
                    // skips the final log line.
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
                    // Other failures carry the reply's message text, as in the other receivers.
                    ToastUtil.showToast(fragment.getActivity(), (String) resultData);
                }
            }
        }
        // Runs for success, for null-data failures and for each branch that did not return early.
        LogUtil.i(LimitFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
