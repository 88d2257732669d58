/*
 * Reports the result of a verification-code request with a toast. Code 0 shows a success message.
 * Any other code shows resultData, or a fixed failure message when that text is empty. Every
 * result is logged under AlterUserPasswordActivity.TAG.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class AlterPasswordSendCodeResultReceiver implements IResultReceiver {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    AlterPasswordSendCodeResultReceiver(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
        } else {
            // Joining with "" turns a null resultData into the text "null", which is not empty, so
            // the fixed fallback shows only when resultData prints as an empty string.
            ToastUtil.showToast(QilinApplication.getInstance(), TextUtils.isEmpty("" + resultData) ? "\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25" : "" + resultData);
        }
        LogUtil.logInfo(AlterUserPasswordActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
