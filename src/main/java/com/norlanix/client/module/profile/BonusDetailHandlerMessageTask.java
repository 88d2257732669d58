/*
 * Posts message 5003 to the bonus detail handler. Any pending 5003 is removed first, so at most
 * one stays queued.
 */
package com.norlanix.client.module.profile;

class BonusDetailHandlerMessageTask implements Runnable {

    final BonusDetailActivity activity;

    BonusDetailHandlerMessageTask(BonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.removeMessages(5003);
        activity.mHandler.sendEmptyMessage(5003);
    }
}
