/*
 * Forwards a click on the retry bar to its mRetryClickListener, wrapping it in NBSEventTraceEngine
 * enter and exit calls so the click is traced.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadAndRetryBarClickListener implements View.OnClickListener {

    final LoadAndRetryBar retryBar;

    LoadAndRetryBarClickListener(LoadAndRetryBar retryBar) {
        this.retryBar = retryBar;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener is read at click time; when none is set, the click is traced and nothing
        // else happens.
        if (retryBar.mRetryClickListener != null) {
            retryBar.mRetryClickListener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
