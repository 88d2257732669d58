/*
 * Handles the parsed account-list response requested by AccountInfoSync. It refreshes the stored
 * current account and marks the SDK ready when the list holds the account captured at request
 * time, then stores the whole list.
 */
package com.norlanix.client.system;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.ListUtils;

class AccountInfoReceiver implements IResultReceiver {

    final AccountInfoSync owner;
    final AccountInfosModel.ItemEntity account;

    AccountInfoReceiver(AccountInfoSync sync, AccountInfosModel.ItemEntity account) {
        owner = sync;
        this.account = account;
    }

    @Override
    public void onReceiveResult(int type, Object result) {
        // Only result type 0 is processed; any other type leaves all stored state untouched.
        if (type != 0) return;
        AccountInfosModel model = (AccountInfosModel) result;
        if (model == null || ListUtils.isEmpty(model.getItem())) {
            return;
        }
        for (AccountInfosModel.ItemEntity tradeAccount : model.getItem()) {
            if (tradeAccount.getAccount() == null) continue;
            // A null captured account never matches, so the SDK is not marked ready; only the
            // first matching entry is applied.
            if (account != null && tradeAccount.getAccount().equals(account.getAccount())) {
                AccountInfoManager.getInstance().updateEntity(tradeAccount);
                QilinApplication.getInstance().setSdkReady(true);
                break;
            }
        }
        // Reached for any non-empty list, even when no entry matched.
        AccountInfoManager.getInstance().updateModel(model);
    }
}
