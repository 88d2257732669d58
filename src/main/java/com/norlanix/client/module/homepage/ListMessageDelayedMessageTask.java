/*
 * Runnable that sends message 5003 to the activity's mHandler, first removing any pending copy so
 * only one stays queued.
 */
package com.norlanix.client.module.homepage;

class ListMessageDelayedMessageTask implements Runnable{
    final ListMessageActivity activity;

    ListMessageDelayedMessageTask(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.removeMessages(5003);
        activity.mHandler.sendEmptyMessage(5003);
    }
}
