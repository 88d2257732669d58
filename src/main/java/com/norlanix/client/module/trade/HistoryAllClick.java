/*
 * Click handler that logs the "trans_account_history" analytics event and then asks
 * TransAccountActivity to load the full transfer history, inside trace enter/exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class HistoryAllClick implements View.OnClickListener {
    final  TransAccountActivity activity;
    HistoryAllClick( TransAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event is sent before the load call, so it is counted whatever the load later
        // returns.
        MobclickAgent.onEvent(activity, "trans_account_history");
        activity.getHistoryListAll();
        NBSEventTraceEngine.onClickEventExit();
    }
}
