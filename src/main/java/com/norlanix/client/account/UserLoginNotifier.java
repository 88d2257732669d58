/*
 * Runnable posted by UserLoginManager that passes the captured model and update type to each
 * non-null listener in the manager's list, read at run time on the handler's thread.
 */
package com.norlanix.client.account;

import com.norlanix.client.model.UserInfoModel;

class UserLoginNotifier implements Runnable {

    final UserLoginManager manager;
    final UserInfoModel model;
    final UserLoginManager.UpdateType type;

    UserLoginNotifier(UserLoginManager manager, UserInfoModel model,
                      UserLoginManager.UpdateType type) {
        this.manager = manager;
        this.model = model;
        this.type = type;
    }

    @Override
    public void run() {
        for (UserLoginManager.UserLoginListener listener : manager.listeners) {
            if (listener != null) {
                listener.onUserChanged(model, type);
            }
        }
    }
}
