/*
 * Click handler for the send-code button on the fix-complete screen. It delegates to the
 * activity's gainCode and adds nothing besides the click-trace enter and exit calls around it.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FixCompleteGainCodeClickListener implements View.OnClickListener {

    final FixCompleteActivity activity;

    FixCompleteGainCodeClickListener(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // 发送验证码
        activity.gainCode();
        NBSEventTraceEngine.onClickEventExit();
    }
}
