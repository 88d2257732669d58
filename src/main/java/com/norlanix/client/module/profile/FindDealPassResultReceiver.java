/*
 * Reports the outcome of a verification code request with a toast. Code 0 shows the sent message,
 * and any other code shows the text of resultData. Both cases log the code and data.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class FindDealPassResultReceiver implements IResultReceiver {
    final FindDealPassActivity activity;

    FindDealPassResultReceiver(FindDealPassActivity findDealPassActivity) {
        activity = findDealPassActivity;
    }

    public final void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance(), "验证码发送成功");
        } else {
            // Falls back to the generic failure text only when the string form of resultData is
            // empty.
            ToastUtil.showToast(QilinApplication.getInstance(), TextUtils.isEmpty(resultData + "") ? "验证码发送失败" : resultData + "");
        }
        LogUtil.log(FindDealPassActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
