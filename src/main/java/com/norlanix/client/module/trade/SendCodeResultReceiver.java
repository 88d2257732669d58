/*
 * Reports the outcome of CompleteActivity's send-code request with a toast: success on code 0, the
 * server message on failure, and nothing when a failure has no message.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class SendCodeResultReceiver implements IResultReceiver {
    final CompleteActivity activity;

    SendCodeResultReceiver(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "发送验证码成功");
        } else if (resultData != null) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
        }
        // Every reply is logged, whatever the code.
        LogUtil.log(CompleteActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
