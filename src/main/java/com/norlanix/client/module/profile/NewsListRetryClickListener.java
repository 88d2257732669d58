/*
 * Retry button of the news list: each click cancels any pending retryTaskRunnable and posts it
 * again 200 ms later, so a burst of taps starts the retry once.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewsListRetryClickListener implements View.OnClickListener {
  final NewsListActivity activity;

  NewsListRetryClickListener(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.mHandler.removeCallbacks(this.activity.retryTaskRunnable);
    this.activity.mHandler.postDelayed(this.activity.retryTaskRunnable, 200L);
    NBSEventTraceEngine.onClickEventExit();
  }
}
