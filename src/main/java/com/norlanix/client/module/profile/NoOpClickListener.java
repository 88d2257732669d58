/*
 * Click listener on the feedback screen that takes no action beyond recording the click through
 * the NBS trace engine's enter and exit calls; the activity reference is held but never used.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements View.OnClickListener {
  final OpinionFeedbackActivity activity;

  NoOpClickListener(OpinionFeedbackActivity opinionFeedbackActivity) {
    this.activity = opinionFeedbackActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    NBSEventTraceEngine.onClickEventExit();
  }

}
