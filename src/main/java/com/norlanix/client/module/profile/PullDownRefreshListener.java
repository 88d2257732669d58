/*
 * Pull-down refresh for the news list: it resets mListPage to 1 and requests that first page with
 * loadMore set to false.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class PullDownRefreshListener implements PullRefreshView.RefreshListener {
  final NewsListActivity activity;

  PullDownRefreshListener(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onRefresh() {
    this.activity.mListPage = 1;
    this.activity.startHttpNewsList(this.activity.mListPage, false);
  }
}
