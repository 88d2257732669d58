/*
 * Records an analytics event and opens the screen from ActivityIntents.transAccountIntent on top
 * of TradeActivity.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class MoneyInOutClickListener implements View.OnClickListener {
    final TradeActivity tradeActivity;

    MoneyInOutClickListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MobclickAgent.onEvent(tradeActivity, "moneyoutin");
        // The intent is built with the application context but started from the activity. Because
        // an activity starts it, no new-task flag is needed.
        Intent intent = ActivityIntents.transAccountIntent(tradeActivity.getApplicationContext());
        tradeActivity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
