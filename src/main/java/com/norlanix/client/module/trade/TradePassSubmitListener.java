/*
 * Submits the trade password. Non-empty text in tradePassEt is passed to activity.appCheck, and an
 * empty field only shows a "密码为空" (password empty) toast.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class TradePassSubmitListener implements View.OnClickListener {

    final TestIsActivityUserActivity activity;
    TradePassSubmitListener(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // TextUtils.isEmpty checks only the length, so text made only of spaces counts as
        // non-empty and is submitted.
        if (!TextUtils.isEmpty(activity.tradePassEt.getText())) {
            activity.appCheck(activity.tradePassEt.getText().toString());
        } else {
            ToastUtil.showToast(activity.getApplication(), "密码为空");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
