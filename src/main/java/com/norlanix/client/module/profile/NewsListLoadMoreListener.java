/*
 * Debounces load-more requests from the news list: each trigger cancels any pending
 * loadmoreTaskRunnable and posts it again 200 ms later, so rapid triggers collapse into one run.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class NewsListLoadMoreListener implements PullRefreshView.LoadMoreListener {
  final NewsListActivity activity;

  NewsListLoadMoreListener(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onLoadMore() {
    this.activity.mHandler.removeCallbacks(this.activity.loadmoreTaskRunnable);
    this.activity.mHandler.postDelayed(this.activity.loadmoreTaskRunnable, 200L);
  }
}
