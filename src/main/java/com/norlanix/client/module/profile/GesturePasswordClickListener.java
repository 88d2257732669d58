/*
 * Drives the gesture password screen's button by the activity's flagPass mode. A value of 1 closes
 * the screen, 2 reopens the view through initViewOpen, and any other value saves the gesture
 * through setGesturePassword.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GesturePasswordClickListener implements View.OnClickListener {
  final SetGesturePasswordActivity activity;

  GesturePasswordClickListener(SetGesturePasswordActivity setGesturePasswordActivity) {
    this.activity = setGesturePasswordActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // flagPass is read at click time, so a mode change takes effect on the next press.
    if (this.activity.flagPass == 1)
      this.activity.finish();
    else if (this.activity.flagPass == 2)
      this.activity.initViewOpen();
    else
      this.activity.setGesturePassword();
    NBSEventTraceEngine.onClickEventExit();
  }
}
