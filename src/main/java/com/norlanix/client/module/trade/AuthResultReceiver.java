/*
 * Handles the reply to CompleteActivity's authorization request. It closes the progress dialog,
 * shows a success toast or an error dialog, logs the reply and makes the submit button clickable
 * again.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class AuthResultReceiver implements IResultReceiver {
    final CompleteActivity activity;

    AuthResultReceiver(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        ToastUtil.dismissProgressDialog(activity.timer);//取消进度框的显示
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "授权成功");
        } else {
            // On any non-zero code resultData is cast to String, so the request layer must hand
            // the error text here.
            activity.buildErrorDialog((String) resultData);
        }
        LogUtil.log(CompleteActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
        // Re-enabled on success and on failure alike; CompleteSubmitClickListener disables it when
        // it sends the request.
        activity.openComplete.setClickable(true);
    }
}
