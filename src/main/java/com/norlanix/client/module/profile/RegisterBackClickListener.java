/*
 * Back button of the registration screen: a click finishes RegisterActivity, wrapped in the NBS
 * trace engine's enter and exit calls so the click is recorded.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterBackClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterBackClickListener(RegisterActivity registerActivity) {
    this.activity = registerActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
