/*
 * Requests a verification code. It reads the trimmed phone number and checks it against a mobile
 * number pattern. It calls gainCode with the number when it matches, and otherwise shows a toast.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class FindDealPassPhoneClickListener implements View.OnClickListener {
    final FindDealPassActivity activity;

    FindDealPassPhoneClickListener(FindDealPassActivity findDealPassActivity) {
        activity = findDealPassActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.phone = activity.phoneNumber.getText().toString().trim();
        // The flag is cleared on every tap, before the number is validated.
        // FindDealPassCodeClickListener checks this flag before it reads the code.
        activity.affirmCodeFlag = false;
        if (TextUtils.isEmpty(activity.phone)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入手机号");
        } else if (activity.phone.matches("^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$")) {
            activity.gainCode(activity.phone);
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入正确的手机号");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
