/*
 * Transfer button handler that FirmInfoReceiver installs when dqqy is zero or below. It records
 * the homepage_bottom_trans_money event and starts the transfer screen.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class TransferMoneyClickListener implements View.OnClickListener {
    /**
     * The activity is reached through this receiver's activity field instead of being held
     * directly.
     */
    final FirmInfoReceiver firmInfoReceiver;

    TransferMoneyClickListener(FirmInfoReceiver firmInfoReceiver) {
        this.firmInfoReceiver = firmInfoReceiver;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MobclickAgent.onEvent(firmInfoReceiver.activity, "homepage_bottom_trans_money");
        firmInfoReceiver.activity.startActivity(ActivityIntents.transAccountIntent(firmInfoReceiver.activity));
     NBSEventTraceEngine.onClickEventExit();
    }
}
