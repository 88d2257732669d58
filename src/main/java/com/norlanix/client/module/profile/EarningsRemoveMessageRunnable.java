/*
 * Clears any pending message 5003 on the earnings handler and sends one new instance, so the
 * message is queued at most once.
 */
package com.norlanix.client.module.profile;

class EarningsRemoveMessageRunnable implements Runnable {
    final EarningsActivity activity;

    EarningsRemoveMessageRunnable(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void run() {
        activity.mHandler.removeMessages(5003);
        activity.mHandler.sendEmptyMessage(5003);
    }
}
