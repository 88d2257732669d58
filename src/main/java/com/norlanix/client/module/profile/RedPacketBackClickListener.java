/*
 * Back button of the red packet screen: a click finishes RedPacketActivity, wrapped in the NBS
 * trace engine's enter and exit calls so the click is recorded.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketBackClickListener implements View.OnClickListener {
  final RedPacketActivity activity;

  RedPacketBackClickListener(RedPacketActivity redPacketActivity) {
    this.activity = redPacketActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
