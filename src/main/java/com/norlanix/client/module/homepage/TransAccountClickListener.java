/*
 * Click handler on the account detail screen. It first logs a "mine_trans_account" MobclickAgent
 * event, then starts the screen from ActivityIntents.transAccountIntent, the same intent the
 * account card opens when getDqqy() is zero.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class TransAccountClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    TransAccountClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        MobclickAgent.onEvent(this.activity, "mine_trans_account");
        this.activity.startActivity(ActivityIntents.transAccountIntent(this.activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
