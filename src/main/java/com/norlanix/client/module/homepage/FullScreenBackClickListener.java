/*
 * Closes the full-screen quotation activity when its back control is clicked, with finish()
 * wrapped in the trace engine's enter and exit calls so the click is recorded.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FullScreenBackClickListener implements View.OnClickListener {
    final QuotationFullScreenActivity activity;

    FullScreenBackClickListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
