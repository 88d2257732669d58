/*
 * Send-code button on the password-recovery screen: reads and validates the phone number, then
 * asks the activity to request a verification code for it.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

/**
 * 忘记密码
 */
@NBSInstrumented
class GetCodeClickListener implements View.OnClickListener {
    final UserPassFindActivity activity;

    GetCodeClickListener(UserPassFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The trimmed number is stored on the activity before it is validated.
        // SubmitCodeClickListener later validates this stored value rather than rereading the
        // field.
        activity. phoneNumber = activity. phone.getText().toString().trim();
        if (TextUtils.isEmpty(activity.phoneNumber)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入手机号");
        } else if(!activity.phoneNumber.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")){
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入正确的手机号");
        } else {
            activity.gainCode(activity.phoneNumber);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
