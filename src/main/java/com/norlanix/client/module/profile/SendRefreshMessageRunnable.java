/*
 * Queues message 5003 on the activity's handler, first removing any copy already queued, so at
 * most one is pending.
 */
package com.norlanix.client.module.profile;

class SendRefreshMessageRunnable implements Runnable {
  final NewsListActivity activity;

  SendRefreshMessageRunnable(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void run() {
    this.activity.mHandler.removeMessages(5003);
    this.activity.mHandler.sendEmptyMessage(5003);
  }
}
