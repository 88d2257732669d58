/*
 * Click listener for the live list that only brackets each tap with the trace engine's enter and
 * exit calls and takes no other action.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LiveListClickListener implements View.OnClickListener{

  final LiveListAdapter adapter;

  LiveListClickListener(LiveListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    NBSEventTraceEngine.onClickEventExit();
  }
}
