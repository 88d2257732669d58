/*
 * Loads the next news list page in load-more mode; the pre-increment bumps mListPage before the
 * call, so a list on page 1 requests page 2.
 */
package com.norlanix.client.module.profile;

class LoadNextPageRunnable implements Runnable {
  final NewsListActivity activity;

  LoadNextPageRunnable(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void run() {
    this.activity.startHttpNewsList(++this.activity.mListPage,
      true);
  }
}
