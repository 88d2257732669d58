/*
 * Task that switches the news list's view controller to LIST_REFRESH_COMPLETE when run, ending the
 * refresh state; it reads no other state.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;

class RefreshCompleteRunnable implements Runnable {
  final NewsListActivity activity;

  RefreshCompleteRunnable(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void run() {
    this.activity.mViewController
      .setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
  }
}
