/*
 * Handles the transfer-in result. It first re-enables the transfer-in button and cancels the
 * activity's timer. On success it reports the amount, shows a non-cancelable confirmation dialog
 * whose confirm returns home, reloads the history and clears the amount and code fields. Failures
 * use the shared handling for codes 2 and 6 and toast any other message.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class TransInResultReceiver implements IResultReceiver {
    final TransAccountActivity activity;

    TransInResultReceiver(TransAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // This runs for every result code, so the button becomes usable again after both success
        // and failure.
        activity.transeInOk.setClickable(true);
        if (activity.timer != null) {
            ToastUtil.cancelTimer(activity.timer);
        }
        if (resultCode == 0) {
            // The amount text is read before the fields are cleared below; clearing them first
            // would pass an empty string to both transferSucceeded and the dialog.
            activity.transferSucceeded("I", activity.transInNmber.getText().toString());
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.setDialogListener(new TransInDialogCallback(this));
            // setCancelable(false) stops the back key from dismissing the dialog, leaving its
            // buttons, and so TransInDialogCallback, as the way out.
            dialogBuilder.showTransAccountDialog(activity, activity.transInNmber.getText().toString(), "1分钟").setCancelable(false);
            activity.getHistoryList();
            activity.transInNmber.setText("");
            activity.passCode.setText("");
        } else if (resultData != null) {
            if(resultCode==2){//重新登录
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TransAccountActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            }else if(resultCode == 6){//连接超时
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TransAccountActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            }else{
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(TransAccountActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
