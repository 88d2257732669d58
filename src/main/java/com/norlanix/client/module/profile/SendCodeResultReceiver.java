/*
 * Handles the reply to a verification-code send request. Code 0 shows a success toast and any
 * other code shows the reply text. Every reply is logged with its code and data.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class SendCodeResultReceiver implements IResultReceiver {

    final UserPassFindActivity activity;

    SendCodeResultReceiver(UserPassFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
            if (resultCode == 0) {
                ToastUtil.showToast(QilinApplication.getInstance(), "验证码发送成功");
            } else {
                // The generic failure text is used only when the string form of resultData is
                // empty. A null becomes the text null, which is not empty.
                ToastUtil.showToast(QilinApplication.getInstance(),  TextUtils.isEmpty(""+resultData)?"验证码发送失败" : resultData + "");
            }
            LogUtil.info(UserPassFindActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
