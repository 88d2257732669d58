/*
 * When run, checks whether the app is still in the foreground. If it is not, it marks push as not
 * ready and closes the whole application.
 */
package com.norlanix.client.ui;

import com.norlanix.client.system.QilinApplication;

class BackgroundLogoutTask implements Runnable {

    final BaseActivity activity;

    BackgroundLogoutTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!(activity.isAppOnForeground())) {
            QilinApplication.getInstance().setPushReady(false);
            BaseActivity.closeApplication();
        }
    }
}
