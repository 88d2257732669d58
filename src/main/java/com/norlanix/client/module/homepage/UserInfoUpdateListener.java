/*
 * Refreshes the home page view state through initViewStatus on every user change, ignoring both
 * the new user model and the kind of update.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.UserInfoModel;

class UserInfoUpdateListener implements UserLoginManager.UserLoginListener {
    final HomePageActivity activity;

    UserInfoUpdateListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserChanged(UserInfoModel model, UserLoginManager.UpdateType updateType) {
        activity.initViewStatus();
    }
}
