/*
 * When run, marks the application's SDK as not ready if the app is no longer in the foreground,
 * and otherwise does nothing.
 */
package com.norlanix.client.ui;

import com.norlanix.client.system.QilinApplication;

class ForegroundCheckTask implements Runnable {

    final BaseActivity activity;

    ForegroundCheckTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!(activity.isAppOnForeground())) {
            QilinApplication.getInstance().setSdkReady(false);
        }
    }
}
