package com.norlanix.client.account;

import com.norlanix.client.model.AccountInfosModel;

/**
 * Runs on the manager's handler thread and skips null listeners. It is posted only when the list
 * is non-null and non-empty.
 */
class AccountModelNotifier implements Runnable {

    final AccountInfoManager manager;
    final AccountInfosModel model;

    AccountModelNotifier(AccountInfoManager manager, AccountInfosModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public void run() {
        for (AccountInfoManager.AccountListener listener : manager.listeners) {
            if (listener != null) {
                listener.onModelChanged(model);
            }
        }
    }
}
