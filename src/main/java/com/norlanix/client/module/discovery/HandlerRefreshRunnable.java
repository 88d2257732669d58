/*
 * Replaces any pending handler message 10008 with one new message, so repeated runs never stack
 * duplicates.
 */
package com.norlanix.client.module.discovery;

class HandlerRefreshRunnable implements Runnable {
    final LiveActivity activity;

    HandlerRefreshRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.removeMessages(10008);
        activity.mHandler.sendEmptyMessage(10008);
    }
}
