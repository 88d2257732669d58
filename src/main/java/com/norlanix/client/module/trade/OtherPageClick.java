/*
 * Click handler that starts the screen built by ActivityIntents.transOutExplainIntent, using
 * TransAccountActivity as the context. The start is wrapped in trace enter/exit calls, and no
 * activity state is read or changed before the new screen opens.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class OtherPageClick implements View.OnClickListener {
    final  TransAccountActivity activity;
    OtherPageClick( TransAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(ActivityIntents.transOutExplainIntent(activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
