/*
 * Submits the broker application on click. It passes the activity's current name and phone fields,
 * plus an empty string as the third argument, to the request method.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrokerCommitClickListener implements View.OnClickListener {

    final BrokerActivity activity;

    BrokerCommitClickListener(BrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startHttpReuqest(activity.name, activity.phone, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
