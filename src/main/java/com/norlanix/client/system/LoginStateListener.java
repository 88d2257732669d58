/*
 * Receives user-change notifications from UserLoginManager for the application. The handler
 * compares the update type against the login and logout values, but neither case takes any action.
 */
package com.norlanix.client.system;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.UserInfoModel;

class LoginStateListener implements UserLoginManager.UserLoginListener {

    final QilinApplication application;

    LoginStateListener(QilinApplication application) {
        this.application = application;
    }

    @Override
    public void onUserChanged(UserInfoModel user, UserLoginManager.UpdateType type) {
        if (type != UserLoginManager.UpdateType.LOGIN_TYPE && type == UserLoginManager.UpdateType.LOGOUT_TYPE) {
        }
    }
}
