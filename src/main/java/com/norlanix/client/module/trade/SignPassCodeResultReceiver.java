/*
 * Receives the send-verification-code result: success shows a fixed confirmation toast, a failure
 * shows resultData as its message when present, and either way the outcome is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class SignPassCodeResultReceiver implements IResultReceiver{
    final SignActivity activity;

    SignPassCodeResultReceiver(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if(resultCode == 0){
            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(),"发送验证码成功");
        }else{
            // A failure with null data shows nothing, and non-null data is assumed to be a String.
            if(resultData != null){
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(activity.TAG,"resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
