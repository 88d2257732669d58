/*
 * Runnable posted by AccountInfoManager that calls onEntityChanged with the captured entity on
 * each non-null listener in the manager's list as it stands at run time.
 */
package com.norlanix.client.account;

import com.norlanix.client.model.AccountInfosModel;

class AccountItemNotifier implements Runnable {

    final AccountInfoManager manager;
    final AccountInfosModel.ItemEntity entity;

    AccountItemNotifier(AccountInfoManager manager, AccountInfosModel.ItemEntity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public void run() {
        for (AccountInfoManager.AccountListener listener : manager.listeners) {
            if (listener != null) {
                listener.onEntityChanged(entity);
            }
        }
    }
}
