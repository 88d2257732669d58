/*
 * Handles pull-to-refresh on the news list. It resets the view state to normal with more to load,
 * then reschedules refreshTaskRunnable 200 ms out, cancelling any pending run first so repeated
 * pulls start it once.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

class NewsListRefreshListener implements PullRefreshView.RefreshListener {
  final NewsListActivity activity;

  NewsListRefreshListener(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onRefresh() {
    this.activity.mViewController
      .setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
    this.activity.mHandler.removeCallbacks(this.activity.refreshTaskRunnable);
    this.activity.mHandler.postDelayed(this.activity.refreshTaskRunnable,
      200L);
  }
}
