/*
 * Validates the current password typed into originalPass before affirmAlterPass is called. The
 * trimmed text is stored in the activity's originalPassNumber, and then empty input, lengths
 * outside 6 to 16, and any character outside letters, digits and underscore are each rejected with
 * a toast.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class OriginalPassClickListener implements View.OnClickListener {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    OriginalPassClickListener(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The field is assigned before any check, so it holds the latest trimmed input even when
        // that input is then rejected.
        this.alterUserPasswordActivity.originalPassNumber = this.alterUserPasswordActivity.originalPass.getText().toString().trim();
        int passNumberLength = this.alterUserPasswordActivity.originalPassNumber.length();
        if (TextUtils.isEmpty(this.alterUserPasswordActivity.originalPassNumber)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801");
        } else if (passNumberLength < 6 || passNumberLength > 16) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u51656~16\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd");
        } else if (this.alterUserPasswordActivity.originalPassNumber.matches("(\\w{6}|\\w{7}|\\w{8}|\\w{9}|\\w{10}|\\w{11}|\\w{12}|\\w{13}|\\w{14}|\\w{15}|\\w{16})$")) {
            this.alterUserPasswordActivity.affirmAlterPass();
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u51656~16\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
