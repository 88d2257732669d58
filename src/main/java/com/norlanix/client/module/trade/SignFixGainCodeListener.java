/*
 * Guards the call to activity.gainCode. The call happens only when activity.isBankCard is set and
 * the phone text passes SignFixActivity.isMobile; otherwise a toast names the failed check.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class SignFixGainCodeListener implements View.OnClickListener {

    final SignFixActivity activity;
    SignFixGainCodeListener(SignFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The card check comes first, so when both card and phone are invalid, only the card
        // message "请输入正确的储蓄卡号" appears.
        if (activity.isBankCard) {
            if (SignFixActivity.isMobile(activity.tel_et.getText().toString())) {
                activity.gainCode();
            } else {
                ToastUtil.showToast(activity, "手机号码填写不正确");
            }
        } else {
            ToastUtil.showToast(activity, "请输入正确的储蓄卡号");
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
