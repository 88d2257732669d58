/*
 * Confirm handler for the limit-mode dialog of MarketOrderClickListener; onConfirm matches
 * LimitOrderConfirmCallback apart from the parent type.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class LimitOrderDialogCallback implements DialogBuilder.DialogListener {

    final MarketOrderClickListener parent;

    LimitOrderDialogCallback(MarketOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        Activity activity = parent.activity;
        // The UserInfoManager login is tested before the AccountInfoManager login. Failing either
        // opens the plainLoginIntent or openAccountIntent screen instead of ordering.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            if(AccountInfoManager.getInstance().isLoggedIn()) {
                parent.activity.getOpenLimitPricePosition();
                // Turning off overBook right after getOpenLimitPricePosition blocks a repeat tap;
                // nothing here restores it.
                parent.activity.overBook.setClickable(false);
            }else
            {
                activity.startActivity(ActivityIntents.openAccountIntent(activity));
            }
        } else {
            activity.startActivity(ActivityIntents.plainLoginIntent(activity));
        }
    }

    @Override
    public void onCancel() {

    }
}
