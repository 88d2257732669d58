/*
 * Finishes the full-screen quotation activity on click, the same action the back listener takes;
 * finish() sits between the trace engine's enter and exit calls.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FullScreenCloseClickListener implements View.OnClickListener {
    final QuotationFullScreenActivity activity;

    FullScreenCloseClickListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
