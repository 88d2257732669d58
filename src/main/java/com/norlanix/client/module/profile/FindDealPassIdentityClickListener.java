/*
 * First step of the find deal password flow. It reads the name and ID card fields into the
 * activity and stops at the first missing or invalid one with a toast. When both pass, it moves on
 * to the phone step through phoneCoe.
 */
package com.norlanix.client.module.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.IdCardUtils;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class FindDealPassIdentityClickListener implements View.OnClickListener {
    final FindDealPassActivity activity;

    FindDealPassIdentityClickListener(FindDealPassActivity findDealPassActivity) {
        activity = findDealPassActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both trimmed values are stored on the activity before validation, so the activity holds
        // them even when a toast is shown.
        activity.name = activity.realName.getText().toString().trim();
        activity.card = activity.realCard.getText().toString().trim();
        if (TextUtils.isEmpty(activity.name)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入姓名");
        } else if (TextUtils.isEmpty(activity.card)) {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入身份证号");
        } else if (IdCardUtils.isValidIdCard(activity.card)) {
            activity.phoneCoe();
        } else {
            ToastUtil.showToast(QilinApplication.getInstance(), "请输入正确的身份证号");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
