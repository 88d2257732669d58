/*
 * Places an order from OverbookingActivity without a confirmation dialog, behind the same login
 * checks as the dialog callbacks. A true tradePriceType calls getOpenMarketPricePosition; false
 * calls getOpenLimitPricePosition.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class PositionTradeClickListener implements View.OnClickListener {

    final OverbookingActivity activity;

    PositionTradeClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.tradePriceType) {
            // With no user login the plainLoginIntent screen opens. With a user login but no
            // account login the openAccountIntent screen opens. With both logins the market order
            // is sent and overBook is disabled.
            if (UserInfoManager.getInstance().isLoggedIn()) {
                if (AccountInfoManager.getInstance().isLoggedIn())
                {
                    this.activity.getOpenMarketPricePosition();
                    this.activity.overBook.setClickable(false);
                }else
                {
                    activity.startActivity(ActivityIntents.openAccountIntent(activity));
                }
            } else {
                activity.startActivity(ActivityIntents.plainLoginIntent(activity));
            }
        } else {
            // Same checks for limit mode; no quantity or price check runs in this listener.
            if (UserInfoManager.getInstance().isLoggedIn()) {
                if (AccountInfoManager.getInstance().isLoggedIn()) {
                    this.activity.getOpenLimitPricePosition();
                    this.activity.overBook.setClickable(false);
                }else
                {
                    activity.startActivity(ActivityIntents.openAccountIntent(activity));
                }
            } else {
                activity.startActivity(ActivityIntents.plainLoginIntent(activity));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
