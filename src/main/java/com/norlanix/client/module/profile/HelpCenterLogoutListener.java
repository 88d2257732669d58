/*
 * Logout callback from the TestSwitcher widget. It clears the logged-in user, the selected account
 * entity, the account model and the cached user info, then asks HelpCenterActivity to load account
 * data again.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.ui.widget.TestSwitcher;

class HelpCenterLogoutListener implements TestSwitcher.TestSwitcherLogoutListener  {
    final HelpCenterActivity activity;

    HelpCenterLogoutListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        UserLoginManager.getInstance().updateUser(null, UserLoginManager.UpdateType.LOGOUT_TYPE);
		AccountInfoManager.getInstance().updateEntity(null);
		AccountInfoManager.getInstance().updateModel(null);
		UserInfoManager.getInstance().setUserInfo(null);
        // All clearing happens first, so loadAccountData runs with no user, entity or model set.
        activity.loadAccountData();
    }
}
