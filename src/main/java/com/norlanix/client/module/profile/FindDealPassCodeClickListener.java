/*
 * Validates the verification code step of the find deal password flow. It checks, in order, that a
 * code was requested, that one was entered and that it has six characters. Only then does it call
 * affirmPassword on the activity. The phone field is re-read first so the activity holds the
 * current number.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class FindDealPassCodeClickListener implements View.OnClickListener {
    final FindDealPassActivity activity;

    FindDealPassCodeClickListener(FindDealPassActivity findDealPassActivity) {
        activity = findDealPassActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.phone = activity.phoneNumber.getText().toString().trim();
        // affirmCodeFlag stays true until FindDealPassPhoneClickListener clears it, so pressing
        // confirm before requesting a code only shows a toast.
        if (activity.affirmCodeFlag) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请获取验证码");
        } else {
            activity.code = activity.codeNumber.getText().toString().trim();
            if (TextUtils.isEmpty(activity.code)) {
                ToastUtil.showToast(QilinApplication.getInstance(), "请输入验证码");
            } else if (activity.code.length() != 6) {
                ToastUtil.showToast(QilinApplication.getInstance(), "请输入正确验证码");
            } else {
                activity.affirmPassword();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
