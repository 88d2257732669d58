/*
 * Handles a click with only the NBSEventTraceEngine enter and exit calls, so the tap starts no
 * screen or other action of its own.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LivePointNoopClickListener implements View.OnClickListener {
    final LivePointAdapter adapter;

    LivePointNoopClickListener(LivePointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
