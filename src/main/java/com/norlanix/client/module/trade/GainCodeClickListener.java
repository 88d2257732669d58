package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 获取验证码: the send-code button of CompleteActivity and of TransAccountActivity.
 */
@NBSInstrumented
class GainCodeClickListener implements View.OnClickListener {

    /**
     * A screen with a send-code button. gainCode makes the checks, starts the countdown and sends
     * the request.
     */
    interface CodeSender {
        void gainCode();
    }

    final CodeSender activity;

    GainCodeClickListener(CodeSender activity) {
        this.activity = activity;
    }

    /**
     * Only passes the tap on to activity.gainCode and makes no checks of its own. Any button or
     * timer changes happen there.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //获取验证码
        activity.gainCode();
        NBSEventTraceEngine.onClickEventExit();
    }
}
