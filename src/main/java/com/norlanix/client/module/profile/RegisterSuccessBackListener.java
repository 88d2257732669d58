/*
 * Back button of the registration success screen: a click finishes RegisterSuccessActivity,
 * wrapped in the NBS trace engine's enter and exit calls so the click is recorded.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterSuccessBackListener implements View.OnClickListener {
  final RegisterSuccessActivity activity;

  RegisterSuccessBackListener(RegisterSuccessActivity registerSuccessActivity) {
    this.activity = registerSuccessActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
