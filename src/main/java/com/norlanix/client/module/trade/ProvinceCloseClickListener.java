/*
 * Click handler that closes the province picker by finishing ProvinceActivity, which returns to
 * whatever started it; the click is traced by NBSEventTraceEngine enter and exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProvinceCloseClickListener implements android.view.View.OnClickListener {
    final ProvinceActivity activity;

    ProvinceCloseClickListener(ProvinceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
