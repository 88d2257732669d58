/*
 * Click listener whose onClick only brackets each click between the NetworkBench trace engine's
 * enter and exit calls and starts nothing else.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BonusDetailClickListener implements View.OnClickListener {
    final BonusDetailAdapter adapter;

    BonusDetailClickListener(BonusDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Enter is recorded first and exit last, so each click yields a matched pair in the trace.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
