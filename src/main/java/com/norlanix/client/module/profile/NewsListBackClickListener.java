/*
 * Back button of the news list screen: a click finishes NewsListActivity, wrapped in the NBS trace
 * engine's enter and exit calls so the click is recorded.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NewsListBackClickListener implements View.OnClickListener {
  final NewsListActivity activity;

  NewsListBackClickListener(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
