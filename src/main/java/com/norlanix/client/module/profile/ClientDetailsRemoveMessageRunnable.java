/*
 * Removes any pending message 5003 from the activity's handler and then sends one fresh instance,
 * so repeated runs leave it queued at most once.
 */
package com.norlanix.client.module.profile;

class ClientDetailsRemoveMessageRunnable implements Runnable {
    final ClientDetailsActivity activity;

    ClientDetailsRemoveMessageRunnable(ClientDetailsActivity clientDetailsActivity) {
        activity = clientDetailsActivity;
    }

    public final void run() {
        activity.mHandler.removeMessages(5003);
        activity.mHandler.sendEmptyMessage(5003);
    }
}
