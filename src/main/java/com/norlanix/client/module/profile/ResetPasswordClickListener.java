/*
 * Submit handler for the new password in the recovery flow. Both entries are read and trimmed,
 * then checked in turn for emptiness, for equality, for a length of 6 to 16 and for allowed
 * characters. Only a password that passes all four checks reaches resetPassword.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class ResetPasswordClickListener implements View.OnClickListener {
    final UserPassFindActivity activity;

    ResetPasswordClickListener(UserPassFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String setPword = activity.setPassword.getText().toString().trim();
        String affirmPword = activity.affirmPassword.getText().toString().trim();
        int length = setPword.length();

        if (TextUtils.isEmpty(setPword) || TextUtils.isEmpty(affirmPword)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入密码");
        } else if (!setPword.equals(affirmPword)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "两次密码不一致");
        }  else if (length < 6 || length > 16) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入6~16位数字或字母");
        }else if (!setPword.matches("(\\w{6}|\\w{7}|\\w{8}|\\w{9}|\\w{10}|\\w{11}|\\w{12}|\\w{13}|\\w{14}|\\w{15}|\\w{16})$")){
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入6~16位数字或字母");
        } else {
            activity. resetPassword(setPword);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
