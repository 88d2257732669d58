/*
 * Retries loading after a failed or empty chart by calling the activity's loadAsyncTask, exactly
 * as the reload listener does, inside the click trace pair.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FullScreenRetryClickListener implements View.OnClickListener {
    final QuotationFullScreenActivity activity;

    FullScreenRetryClickListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.loadAsyncTask();
        NBSEventTraceEngine.onClickEventExit();
    }
}
