/*
 * Retry button handler for the K-line card. It calls the same loadAsyncTask as the refresh button,
 * inside trace hooks.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KLineRetryClickListener implements View.OnClickListener {

    final KLineCardFragment fragment;

    KLineRetryClickListener(KLineCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        fragment.loadAsyncTask();

        NBSEventTraceEngine.onClickEventExit();
    }
}
