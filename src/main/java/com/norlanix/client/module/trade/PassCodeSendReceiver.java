/*
 * Receives the result of sending a verification code. Success shows a confirmation toast. Code 2
 * or 6 closes the app and opens login with a reason string, and any other failure with a payload
 * toasts that payload as the message.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class PassCodeSendReceiver implements IResultReceiver {
    final TransAccountActivity activity;
    PassCodeSendReceiver( TransAccountActivity activity){
        this.activity=activity;
    }
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
       if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(),"发送验证码成功");
        } else if (resultData != null) {
           if(resultCode==2){//重新登录
               // These checks return before the log line, so a result that arrives while the
               // activity is finishing is not logged at info level.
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
