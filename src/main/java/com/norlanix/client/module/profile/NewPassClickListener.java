/*
 * Validates the new password and its confirmation on AlterUserPasswordActivity before calling
 * affirmPassword. Checks run in order: either field empty, the two not equal, length outside 6 to
 * 16, then a word-character pattern. Each failure shows a toast and stops, and only input that
 * passes all four reaches affirmPassword.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class NewPassClickListener implements View.OnClickListener {
    final AlterUserPasswordActivity alterUserPasswordActivity;

    NewPassClickListener(AlterUserPasswordActivity alterUserPasswordActivity) {
        this.alterUserPasswordActivity = alterUserPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both fields are trimmed, so spaces at either end neither count toward the length nor
        // cause a mismatch. For example, " abc123 " and "abc123" are treated as equal.
        String setPassWord = this.alterUserPasswordActivity.setPass.getText().toString().trim();
        String affirmPass = this.alterUserPasswordActivity.affirmPass.getText().toString().trim();
        int passwordNumberLength = setPassWord.length();
        if (TextUtils.isEmpty(setPassWord) || TextUtils.isEmpty(affirmPass)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else if (setPassWord.equals(affirmPass)) {
            // Length is checked only after equality, so a mismatched pair reports the mismatch
            // even when both values are too short.
            if (passwordNumberLength < 6 || passwordNumberLength > 16) {
                ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u51656~16\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd");
            } else if (setPassWord.matches("(\\w{6}|\\w{7}|\\w{8}|\\w{9}|\\w{10}|\\w{11}|\\w{12}|\\w{13}|\\w{14}|\\w{15}|\\w{16})$")) {
                this.alterUserPasswordActivity.affirmPassword(setPassWord);
            } else {
                ToastUtil.showToast(QilinApplication.getInstance(), "\u8bf7\u8f93\u51656~16\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd");
            }
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
