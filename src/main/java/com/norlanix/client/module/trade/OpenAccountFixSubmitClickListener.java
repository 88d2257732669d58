/*
 * Validates and submits the identity form of OpenAccountFixActivity. The checks run in order: name
 * and ID number must both be non-empty, the ID number must pass IdCardUtils.isValidIdCard, and the
 * agreement must be ticked. The first check that fails shows its toast and stops. Only when every
 * check passes does the code record the account_identity_ok analytics event and call
 * updateAccount.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.IdCardUtils;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 开户提交数据 button
 */

@NBSInstrumented
class OpenAccountFixSubmitClickListener implements View.OnClickListener{
     final OpenAccountFixActivity activity;

    OpenAccountFixSubmitClickListener(OpenAccountFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Emptiness is tested first, so isValidIdCard is never given empty text.
        if (TextUtils.isEmpty(activity.userName.getText()) || TextUtils.isEmpty(activity.userId.getText())) {
            ToastUtil.showToast(activity.getApplication(), "请输入姓名和身份证号！");
        } else if (!IdCardUtils.isValidIdCard(activity.userId.getText().toString())) {
            ToastUtil.showToast(activity.getApplication(), "请输入合法的身份证号！");
        } else {
            // isCheck is the flag that OpenAccountFixAgreementCheckClickListener toggles.
            if (activity.isCheck) {
                MobclickAgent.onEvent(activity, "account_identity_ok");
                activity.updateAccount();
            } else {
                ToastUtil.showToast(activity.getApplication(), "请勾选服务条款！");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
