/*
 * Queues message 5003 on the activity's handler, removing any copy still queued so only one is
 * pending.
 */
package com.norlanix.client.module.profile;

class MyEventRetryRunnable implements Runnable {
final MyEventActivity activity;

    MyEventRetryRunnable(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.mHandler.removeMessages(5003);
    	activity.mHandler.sendEmptyMessage(5003);
    }
}
