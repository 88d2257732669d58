/*
 * Click handler that closes LimitActivity by finishing it. The click-trace enter and exit calls
 * wrap the finish call, and nothing else is done.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LimitCloseClickListener implements View.OnClickListener {

    final LimitActivity activity;

    LimitCloseClickListener(LimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
