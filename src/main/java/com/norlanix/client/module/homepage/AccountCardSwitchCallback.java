/*
 * Refreshes the account card whenever the account manager reports a change. A switch to one
 * account entry and a reload of the whole account model both lead to the same two fragment calls:
 * view status first, then asset data.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.LogUtil;

class AccountCardSwitchCallback implements AccountInfoManager.AccountListener {
    final AccountCardFragment fragment;

    AccountCardSwitchCallback(AccountCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntityChanged(AccountInfosModel.ItemEntity entity) {
        // The entity can be null here; it is only used in the log line, and the refresh below runs
        // either way.
        if (entity != null) {
            LogUtil.i(AccountCardFragment.TAG,
                    "onSwitchAccountCallBack ============  " + entity.getName());
        }
        this.fragment.initViewStatus();
        this.fragment.initUserAssetData();
    }

    @Override
    public void onModelChanged(AccountInfosModel accountModels) {
        LogUtil.i(AccountCardFragment.TAG, "onFetchAccountListCallBack ============  ");
        this.fragment.initViewStatus();
        this.fragment.initUserAssetData();
    }
}
