/*
 * Reruns TradeActivity.initParams on every user change the login manager reports, ignoring the new
 * user model and the update type.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.UserInfoModel;

class UserInfoUpdateListener implements UserLoginManager.UserLoginListener {
    final TradeActivity tradeActivity;

    UserInfoUpdateListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onUserChanged(UserInfoModel userInfoModel, UserLoginManager.UpdateType statType) {
        tradeActivity.initParams();
    }
}
