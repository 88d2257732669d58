/*
 * Reports the outcome of the verification code request on the agency screen with a toast. The
 * result code and data are logged in every case.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class VerifyCodeResultReceiver implements IResultReceiver {

    final ApplyAgencyActivity activity;

    VerifyCodeResultReceiver(ApplyAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            ToastUtil.show(QilinApplication.getInstance(),
                    "验证码发送成功");
        } else {
            // Null is checked first because concatenation would turn it into the text "null". A
            // null or empty result shows the default failure text; anything else shows the
            // result's own text.
            ToastUtil.show(QilinApplication.getInstance(), resultData == null || TextUtils.isEmpty("" + resultData) ? "验证码发送失败" : "" + resultData);
        }
        LogUtil.log(ApplyAgencyActivity.TAG, "resultCode::: " + resultCode + "resultData" + " ::: " + resultData);
    }
}
