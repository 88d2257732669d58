/*
 * Skip action on the gesture password screen: it starts the screen given by
 * ActivityIntents.userPassFindIntent and then closes the gesture screen.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class GestureSkipClickListener implements View.OnClickListener {
  final SetGesturePasswordActivity activity;

  GestureSkipClickListener(SetGesturePasswordActivity setGesturePasswordActivity) {
    this.activity = setGesturePasswordActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.startActivity(ActivityIntents.userPassFindIntent(this.activity));
    // finish runs after startActivity, so the new screen is launched while this activity still
    // exists, and pressing back will not return here.
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
