/*
 * Click handler for the position-detail screen that only shows a fixed toast saying there are no
 * positions yet; the click is bracketed by NBSEventTraceEngine enter and exit calls for tracing.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class PositionDetailNoPositionClickListener implements View.OnClickListener {
    final PositionDetailActivity activity;

    PositionDetailNoPositionClickListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ToastUtil.show(activity,"暂无持仓");
        NBSEventTraceEngine.onClickEventExit();
    }
}
