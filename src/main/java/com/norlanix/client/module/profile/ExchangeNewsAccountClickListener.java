/*
 * Click handler on the exchange news screen that opens the account fix screen. It does so only
 * when AccountInfoManager holds an entity whose account is non-null; otherwise the click is traced
 * and nothing else happens.
 */
package com.norlanix.client.module.profile;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class ExchangeNewsAccountClickListener implements View.OnClickListener {
    final ExchageNewsActivity activity;

    ExchangeNewsAccountClickListener(ExchageNewsActivity exchageNewsActivity) {
        activity = exchageNewsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When either the entity or its account is null, the tap is silently ignored and no
        // message is shown.
        if (AccountInfoManager.getInstance().getEntity() != null && AccountInfoManager.getInstance().getEntity().getAccount() != null) {
            Intent openAccountFix = ActivityIntents.openAccountFixIntent(activity);
            activity.startActivity(openAccountFix);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
