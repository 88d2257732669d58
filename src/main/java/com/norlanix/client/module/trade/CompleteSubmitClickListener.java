/*
 * Submits CompleteActivity's authorization once the terms box is ticked and a code is typed;
 * otherwise a toast names what is missing.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class CompleteSubmitClickListener implements View.OnClickListener  {
    final CompleteActivity activity;

    CompleteSubmitClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is logged on every tap, before any check, so refused attempts are counted too.
        MobclickAgent.onEvent(activity, "complete_dredge_shortcut");
        if (activity.isCheck) {
            // Only emptiness is checked; any non-empty code is sent as typed.
            if (!TextUtils.isEmpty(activity.phoneCode.getText())) {
                activity.openWithhold();
                // Disabled so a second tap cannot resend while waiting; AuthResultReceiver
                // re-enables it and dismisses the dialog stored in activity.timer.
                activity.openComplete.setClickable(false);
                activity.timer = ToastUtil.showProgressDialog(activity, "正在提交数据...");//开通三方
            } else {
                ToastUtil.showToast(activity.getApplication(), "请输入验证码！");
            }
        } else {
            ToastUtil.showToast(activity.getApplication(), "请勾选服务条款！");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
