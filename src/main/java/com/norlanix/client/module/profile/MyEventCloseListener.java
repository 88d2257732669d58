/*
 * Click handler that finishes MyEventActivity, with the call placed between the event trace
 * engine's enter and exit calls so the pair completes.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyEventCloseListener implements View.OnClickListener {
final MyEventActivity activity;

    MyEventCloseListener(MyEventActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
        NBSEventTraceEngine.onClickEventExit();
	}

}
