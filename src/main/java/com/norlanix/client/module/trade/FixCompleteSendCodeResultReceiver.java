/*
 * Reports the result of a send-code request on the fix-complete screen as a toast: a success
 * message on code 0, or the server's text otherwise.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class FixCompleteSendCodeResultReceiver implements IResultReceiver {

    final FixCompleteActivity activity;

    FixCompleteSendCodeResultReceiver(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {

        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "发送验证码成功");
        } else {
            // Failures with null data show nothing. Non-null data is cast to String, so it must be
            // text.
            if (resultData != null) {
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }

        // Every result is logged under the activity's TAG.
        LogUtil.info(FixCompleteActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
