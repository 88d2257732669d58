/*
 * Handles the server reply to the account application sent from OpenAccountActivity. Result code 0
 * refreshes the account list, marks the SDK ready on the application, opens the success screen
 * with this activity's simple class name and finishes the form. Any other code shows resultData as
 * a toast when it is non-null. Every reply is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

/**
 * 开户提交数据  result
 */

class OpenAccountResultReceiver implements IResultReceiver{
     final OpenAccountActivity activity;

    OpenAccountResultReceiver(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) /*提交申请成功*/{
            AccountInfoManager.getInstance().fetchAccountList();
            // Unlike OpenAccountFixResultReceiver, success here also calls setSdkReady(true), and
            // it does so before the success screen is started.
            QilinApplication.getInstance().setSdkReady(true);
            activity.startActivityForResult(ActivityIntents.openAccountSuccessIntent(activity, OpenAccountActivity.class.getSimpleName()), ActivityIntents.INT_THREE);
            activity.finish();
        }else {
            // Error text comes from resultData cast to String; a null resultData shows no toast.
            if (resultData != null){
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.log(OpenAccountActivity.TAG, "resultCode::: " + resultCode + "" + "resultData ::: " + resultData);
    }
}
