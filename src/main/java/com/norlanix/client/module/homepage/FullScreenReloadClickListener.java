/*
 * Reloads the full-screen chart data on click by calling the activity's loadAsyncTask, the same
 * call the retry listener and the minute-timer listener make.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FullScreenReloadClickListener implements View.OnClickListener {
    final QuotationFullScreenActivity activity;

    FullScreenReloadClickListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.loadAsyncTask();
        NBSEventTraceEngine.onClickEventExit();
    }
}
