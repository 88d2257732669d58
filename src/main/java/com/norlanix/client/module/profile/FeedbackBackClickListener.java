/*
 * Back button of the feedback screen: a click closes OpinionFeedbackActivity, with the close
 * wrapped between the NBS trace engine's enter and exit calls so the click event is recorded.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedbackBackClickListener implements View.OnClickListener {
  final OpinionFeedbackActivity activity;

  FeedbackBackClickListener(OpinionFeedbackActivity opinionFeedbackActivity) {
    this.activity = opinionFeedbackActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
