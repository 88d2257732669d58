/*
 * Click handler for the sign form's submit button: it checks card, phone, code and terms in that
 * order, toasting only the first that fails, and then sends the sign request behind a progress
 * dialog.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class SignSubmitClickListener implements View.OnClickListener{
    final SignActivity activity;

    SignSubmitClickListener(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(activity, "bankin_money_pass");
        if (activity.isBankCard){
            if (activity.isTel){
                if (!TextUtils.isEmpty(activity.security_et.getText())) {
                    if (activity.isCheck) {
                        // While isOpenTime is true a click sends nothing and shows no message;
                        // SignResultReceiver clears it.
                        if (!activity.isOpenTime) {
                            activity.accountSign();
                            // The dialog is kept in activity.timer so SignResultReceiver can
                            // dismiss it when the result arrives.
                            activity.timer = ToastUtil.showProgress(activity,"正在提交数据...");
                        }
                    } else {
                        ToastUtil.show(activity, "请勾选服务条款");
                    }
                }else {
                    ToastUtil.show(activity,"请输入验证码");
                }
            }else {
                ToastUtil.show(activity,"手机号码填写不正确");
            }
        }else {
           ToastUtil.show(activity,"请输入正确的储蓄卡号");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
