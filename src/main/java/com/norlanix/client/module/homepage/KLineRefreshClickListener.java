/*
 * Refresh button handler that reloads the fragment's K-line data through loadAsyncTask. Trace
 * hooks wrap the handler.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KLineRefreshClickListener implements View.OnClickListener {

    final KLineCardFragment fragment;

    KLineRefreshClickListener(KLineCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Runs with each tap and has no debounce, unlike the activity's handler-posted tasks.
        fragment.loadAsyncTask();

        NBSEventTraceEngine.onClickEventExit();
    }
}
