/*
 * Click handler on the account detail screen. It starts the activity built by
 * ActivityIntents.transAccountLiveIntent, passing the detail activity and the constant 2, between
 * the NBSEventTraceEngine enter and exit calls that must stay paired.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class DetailNavClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    DetailNavClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        this.activity.startActivity(ActivityIntents.transAccountLiveIntent(this.activity,2));
        NBSEventTraceEngine.onClickEventExit();
    }
}
