/*
 * Handles a tap on the order-bill entry of TradeBillCardFragment. It records an analytics event,
 * then starts the intent from ActivityIntents.billIntent with the 委托单 title string.
 * SuccessBillClickListener does the same with a different event name and title.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class AgentBillClickListener implements View.OnClickListener {
    final TradeBillCardFragment billCardFragment;

    AgentBillClickListener(TradeBillCardFragment billCardFragment) {
        this.billCardFragment = billCardFragment;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole handler, so the exit call has to stay
        // the last statement.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(QilinApplication.getInstance().getBaseContext(), "tradepage_agent_bill");
        // The launch goes through Fragment.startActivity, while the intent is built from the
        // fragment's host activity.
        billCardFragment.startActivity(ActivityIntents.billIntent(billCardFragment.getActivity(), "委托单"));
        NBSEventTraceEngine.onClickEventExit();
    }
}
