/*
 * Handles the server reply to the account data submitted from OpenAccountFixActivity. Result code
 * 0 refreshes the account list, starts the success screen through openAccountSuccessIntent with
 * this activity's simple class name, and finishes the form. Any other code shows resultData as a
 * toast when it is present. Every reply, success or not, is logged with its code and data.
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

class OpenAccountFixResultReceiver implements IResultReceiver {
     final OpenAccountFixActivity activity;

    OpenAccountFixResultReceiver(OpenAccountFixActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Only result code 0 counts as success; every other value takes the error branch.
        if (resultCode == 0) /*提交申请成功*/{
            AccountInfoManager.getInstance().fetchAccountList();
            activity.startActivityForResult(ActivityIntents.openAccountSuccessIntent(activity, OpenAccountFixActivity.class.getSimpleName()), ActivityIntents.INT_THREE);
            activity.finish();
        }else {
            if (resultData != null){
                // A non-null resultData is cast to String here, so error replies are expected to
                // carry text; a null one shows no toast.
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.log(OpenAccountFixActivity.TAG, "resultCode::: " + resultCode + "" + "resultData ::: " + resultData);
    }
}
