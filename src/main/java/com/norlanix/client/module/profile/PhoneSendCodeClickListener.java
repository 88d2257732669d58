/*
 * Reads the phone field and stores the trimmed value in the activity's phoneNumber. It requests a
 * code through gainCode only when the value matches the mobile-number pattern; empty or
 * non-matching input gets a toast instead.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class PhoneSendCodeClickListener implements View.OnClickListener {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    PhoneSendCodeClickListener(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.alterUserPasswordActivity.phoneNumber = this.alterUserPasswordActivity.phone.getText().toString().trim();
        if (TextUtils.isEmpty(this.alterUserPasswordActivity.phoneNumber)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (this.alterUserPasswordActivity.phoneNumber.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")) {
            this.alterUserPasswordActivity.gainCode(this.alterUserPasswordActivity.phoneNumber);
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
