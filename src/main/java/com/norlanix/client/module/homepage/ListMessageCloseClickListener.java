/*
 * Close-button handler that finishes ListMessageActivity. The call sits between event-trace enter
 * and exit calls so the click is recorded, and it changes no list, paging or handler state before
 * the screen ends.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListMessageCloseClickListener implements View.OnClickListener{
    final ListMessageActivity activity;

    ListMessageCloseClickListener(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
