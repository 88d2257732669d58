/*
 * On each hourly poll, reloads the news list at the current mListPage without load-more, so the
 * page reached so far is fetched again.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.service.HourlyPollScheduler.HourlyPollListener;

class ReloadNewsListCallback implements HourlyPollListener {
  final NewsListActivity activity;

  ReloadNewsListCallback(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onHourlyPoll() {
    this.activity.startHttpNewsList(this.activity.mListPage, false);
  }
}
