/*
 * Runnable that drops any 1001 messages still queued on the activity handler and sends one now, so
 * earlier copies are replaced by a single immediate one.
 */
package com.norlanix.client.module.discovery;

/**
 * 移除并重新发送消息
 */
class DelayedMessageTask implements Runnable {

    DelayedMessageTask(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;


    @Override
    public void run() {
        discoveryActivity.mHandler.removeMessages(1001);
        discoveryActivity.mHandler.sendEmptyMessage(1001);
    }
}
