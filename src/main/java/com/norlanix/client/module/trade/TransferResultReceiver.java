/*
 * Handles a transfer result whose kind is fixed at construction by type and amount. For every
 * result it re-enables both the transfer-out and transfer-in buttons and cancels the timer. On
 * success with a model it marks the list for refresh and reports the transfer. It then acts by
 * type: "U" opens the returned item as a web page, "O" shows a dialog with the amount and "I"
 * shows one with the transfer-in field. Finally it reloads the history and clears the transfer-out
 * fields.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TransferMoneyModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class TransferResultReceiver implements IResultReceiver {
    /**
     * One of "U", "O" or "I" selects the success action; any other value still reports success and
     * reloads the history but opens nothing.
     */
    final  String type;
    final String amount;
    final TransAccountActivity activity;
    TransferResultReceiver(TransAccountActivity activity,String type,String amount){
        this.activity = activity;
        this.type = type;
        this.amount = amount;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        activity.transOutOk.setClickable(true);
        activity.transeInOk.setClickable(true);
        if (activity.timer != null) {
            ToastUtil.cancelTimer(activity.timer);
        }
        if (resultCode == 0) {
            TransferMoneyModel mModel = (TransferMoneyModel) resultData;
            // A success with a null model does nothing beyond re-enabling the buttons and
            // cancelling the timer above.
            if (mModel != null) {
                // refrash stays true until a history receiver loads a non-empty list and clears
                // it.
                activity.refrash = true;
                activity.transferSucceeded(type, amount);
                DialogBuilder dialogBuilder = new DialogBuilder();
                dialogBuilder.setDialogListener(new TransferDialogCallback(this));
                if ("U".equals(type)) {
                    WebViewActivity.startActivity(activity,"",mModel.getItem(),"");
                } else if ("O".equals(type)) {
                    // For "O" the dialog shows the amount passed to the constructor, while "I"
                    // below reads the live transfer-in field instead.
                    dialogBuilder.showTransAccountDialog(activity,"" + amount, "2小时").setCancelable(false);
                } else if ("I".equals(type)) {
                    dialogBuilder.showTransAccountDialog(activity,activity.transInNmber.getText().toString(),"1分钟").setCancelable(false);
                }
                activity.getHistoryList();
                activity.transOutNumber.setText(null);
                activity.transOutPass.setText(null);
            }
        } else if (resultData != null) {
            // Code 2 and code 6 both check the activity first, then close the whole app and start
            // login with a different reason string.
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
                // Any other failure with a payload casts it to String and shows it as the message.
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(TransAccountActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
