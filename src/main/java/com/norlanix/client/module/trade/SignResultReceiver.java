/*
 * Receives the account-sign result: it clears the in-flight flag and the progress dialog set by
 * SignSubmitClickListener, then on success refreshes the account list and moves to the success
 * screen, otherwise toasts the error.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.OpenAndSignModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class SignResultReceiver implements IResultReceiver {
    final SignActivity activity;

    SignResultReceiver(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Clearing isOpenTime first lets the submit button send again after either outcome.
        activity.isOpenTime = false;
        if (activity.timer != null)
            ToastUtil.dismissProgress(activity.timer);
        if (resultCode == 0) {
            OpenAndSignModel openAndSignModel = (OpenAndSignModel) resultData;
            if (openAndSignModel != null){
                AccountInfoManager.getInstance().fetchAccountList();
                // The success screen is given SignActivity's simple class name as its source, and
                // this activity finishes so back does not return to the form.
                activity.startActivity(ActivityIntents.signSuccessIntent(activity, SignActivity.class.getSimpleName()));
                activity.finish();
            }
        }else {
            if (resultData != null) {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(activity.TAG,"resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
