/*
 * Checks the entered verification code before the password flow moves to its next step. The
 * trimmed text is stored in the activity's codeNumber. Empty input or any length other than six
 * shows a toast, and a six-character code calls initNextStepOriginal.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class VerifyCodeClickListener implements View.OnClickListener {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    VerifyCodeClickListener(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.alterUserPasswordActivity.codeNumber = this.alterUserPasswordActivity.code.getText().toString().trim();
        if (TextUtils.isEmpty(this.alterUserPasswordActivity.codeNumber)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else if (this.alterUserPasswordActivity.codeNumber.length() != 6) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u51656\u4f4d\u9a8c\u8bc1\u7801");
        } else {
            this.alterUserPasswordActivity.initNextStepOriginal();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
