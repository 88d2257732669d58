/*
 * Runnable that requests the live point list by calling startGetLivePoint with the arguments 1 and
 * false.
 */
package com.norlanix.client.module.discovery;

class LivePointLoadRunnable implements Runnable {
    final LiveActivity activity;

    LivePointLoadRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startGetLivePoint(1, false);
    }
}
