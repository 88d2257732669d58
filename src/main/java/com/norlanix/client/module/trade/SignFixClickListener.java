/*
 * Click listener whose handler only opens and closes the tracing bracket, so a tap on its view has
 * no effect beyond being traced.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignFixClickListener implements View.OnClickListener {

    final SignFixActivity activity;
    SignFixClickListener(SignFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);

        NBSEventTraceEngine.onClickEventExit();
    }
}
