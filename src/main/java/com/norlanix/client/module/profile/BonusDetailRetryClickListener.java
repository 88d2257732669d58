/*
 * Retries bonus detail loading on click by debouncing the activity's retry task. Any pending run
 * is cancelled and reposted 200 ms later, so rapid taps cause a single retry, all inside the
 * click-trace bracket.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BonusDetailRetryClickListener implements View.OnClickListener {

    final BonusDetailActivity activity;

    BonusDetailRetryClickListener(BonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
        activity.mHandler.postDelayed(activity.retryTaskRunnable, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
