package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 获取验证码
 */
@NBSInstrumented
class GainCodeClickListener implements View.OnClickListener {
    final CompleteActivity activity;

    GainCodeClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Only passes the tap on to activity.gainCode. Any button or timer changes happen there.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.gainCode();
        NBSEventTraceEngine.onClickEventExit();
    }
}
