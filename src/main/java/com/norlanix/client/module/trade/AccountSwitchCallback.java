/*
 * Passes account changes on to an AssetCardFragment. A change to a single entity and a change to
 * the whole account model both end in the fragment's initParams, so either kind of switch re-runs
 * the fragment's parameter setup.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.LogUtil;

class AccountSwitchCallback implements AccountInfoManager.AccountListener {
    final AssetCardFragment fragment;
    AccountSwitchCallback(AssetCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntityChanged(AccountInfosModel.ItemEntity itemEntity) {
        // The entity may be null. It is then not logged, but initParams still runs.
        if(itemEntity!=null) {
            LogUtil.log(AssetCardFragment.TAG,
                    "onSwitchAccountCallBack ============  " + itemEntity.getName());
        }
        fragment.initParams();
    }

    @Override
    public void onModelChanged(AccountInfosModel model) {
        fragment.initParams();
    }
}
