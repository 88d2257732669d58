/*
 * Submit button of the feedback screen: each click calls the activity's newsFeedBack method
 * between the NBS trace engine's enter and exit calls, and nothing here checks the typed text
 * first.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedbackSubmitClickListener implements View.OnClickListener {
  final OpinionFeedbackActivity activity;

  FeedbackSubmitClickListener(OpinionFeedbackActivity opinionFeedbackActivity) {
    this.activity = opinionFeedbackActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.newsFeedBack();
    NBSEventTraceEngine.onClickEventExit();
  }
}
