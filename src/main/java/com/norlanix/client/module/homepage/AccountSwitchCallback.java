/*
 * Listens for account changes, logs them, and asks the activity to redo its view state through
 * initViewStatus, whether one entity or the whole model changed.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.LogUtil;

class AccountSwitchCallback implements AccountInfoManager.AccountListener {
    final HomePageActivity activity;

    AccountSwitchCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntityChanged(AccountInfosModel.ItemEntity itemEntity) {
        // A null entity only skips the log line, and the view refresh below still runs.
        if (itemEntity != null) {
            LogUtil.info(HomePageActivity.TAG,
                    "onSwitchAccountCallBack ============  " + itemEntity.getName());
        }
        activity.initViewStatus();
    }

    @Override
    public void onModelChanged(AccountInfosModel accountInfosModel) {
        LogUtil.info(HomePageActivity.TAG, "onFetchAccountListCallBack ============  ");
        activity.initViewStatus();
    }
}
