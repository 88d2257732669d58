/*
 * Keeps TradeBillCardFragment in step with the account manager. initParams reruns whether a single
 * account entry changes or the whole account model is replaced. Only the debug logging differs
 * between the two callbacks.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.LogUtil;

class BillAccountCallback implements AccountInfoManager.AccountListener {
    final TradeBillCardFragment billCardFragment;

    BillAccountCallback(TradeBillCardFragment billCardFragment) {
        this.billCardFragment = billCardFragment;
    }

    @Override
    public void onEntityChanged(AccountInfosModel.ItemEntity item) {
        // The entry can be null. A null entry skips only the name log, and initParams still runs.
        if (item != null) {
            LogUtil.debug(TradeBillCardFragment.TAG, "onSwitchAccountCallBack ============  " + item.getName());
        }
        billCardFragment.initParams();
    }

    @Override
    public void onModelChanged(AccountInfosModel acLstResult) {
        LogUtil.debug(TradeBillCardFragment.TAG, "onFetchAccountListCallBack ============  ");
        billCardFragment.initParams();
    }
}
