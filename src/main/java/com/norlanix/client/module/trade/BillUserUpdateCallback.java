/*
 * Reruns TradeBillCardFragment.initParams whenever the login manager reports a user change. Both
 * the new user model and the update type are ignored, so every kind of update triggers the same
 * refresh.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.util.LogUtil;

class BillUserUpdateCallback implements UserLoginManager.UserLoginListener {
    final TradeBillCardFragment billCardFragment;

    BillUserUpdateCallback(TradeBillCardFragment billCardFragment) {
        this.billCardFragment = billCardFragment;
    }

    @Override
    public void onUserChanged(UserInfoModel userInfoModel, UserLoginManager.UpdateType updateType) {
        LogUtil.debug(TradeBillCardFragment.TAG, "onUpdateUser ==============  ");
        billCardFragment.initParams();
    }
}
