/*
 * Next-step handler after the verification code is entered on the password-recovery screen. It
 * validates the phone number saved by GetCodeClickListener, not the current text of the phone
 * field. It then requires a 6-character code before calling initNextStep.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class SubmitCodeClickListener implements View.OnClickListener {
    final UserPassFindActivity activity;

    SubmitCodeClickListener(UserPassFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity. codeNumber = activity.code.getText().toString().trim();
        if (TextUtils.isEmpty(activity. phoneNumber)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入手机号");
        }else if(!activity. phoneNumber.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")){
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入正确的手机号");

        } else if (TextUtils.isEmpty(activity.codeNumber)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入验证码");
        } else if(activity.codeNumber.length() != 6){
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入6位验证码");
        }else {
            activity.initNextStep();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
