/*
 * Refreshes the account card on any login state change. It ignores the new user model and the
 * update type and makes the same view-status then asset-data calls as AccountCardSwitchCallback.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.UserInfoModel;

class AccountLoginStateListener implements UserLoginManager.UserLoginListener {
    final AccountCardFragment fragment;

    AccountLoginStateListener(AccountCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserChanged(UserInfoModel model, UserLoginManager.UpdateType updateType) {
        this.fragment.initViewStatus();
        this.fragment.initUserAssetData();
    }
}
