/*
 * Handles a tap on the completed-bill entry of TradeBillCardFragment. It records an analytics
 * event, then starts the intent from ActivityIntents.billIntent with the 成交单 title string.
 * AgentBillClickListener opens the same intent with a different title.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class SuccessBillClickListener implements View.OnClickListener {
    final TradeBillCardFragment billCardFragment;

    SuccessBillClickListener(TradeBillCardFragment tradeBillCardFragment) {
        this.billCardFragment = tradeBillCardFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event uses the application's base context rather than the fragment's activity.
        MobclickAgent.onEvent(QilinApplication.getInstance().getBaseContext(), "tradepage_success_bill");
        billCardFragment.startActivity(ActivityIntents.billIntent(billCardFragment.getActivity(), "成交单"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
