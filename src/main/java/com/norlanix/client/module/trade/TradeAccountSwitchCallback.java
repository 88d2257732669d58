/*
 * Reruns TradeActivity.initParams whenever the account manager reports a changed account entry or
 * a replaced account model, so the trade screen follows account switches.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.LogUtil;

class TradeAccountSwitchCallback implements AccountInfoManager.AccountListener {
    final TradeActivity tradeActivity;

    TradeAccountSwitchCallback(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onEntityChanged(AccountInfosModel.ItemEntity item) {
        // A null entry skips only the name log. The refresh below still runs.
        if (item != null) {
            LogUtil.debug(TradeActivity.TAG, "onSwitchAccountCallBack ============  " + item.getName());
        }
        tradeActivity.initParams();
    }

    @Override
    public void onModelChanged(AccountInfosModel acLstResult) {
        tradeActivity.initParams();
    }
}
