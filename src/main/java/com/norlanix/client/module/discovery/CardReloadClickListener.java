/*
 * Click handler that reloads the card fragment by calling loadAsyncTask, between
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardReloadClickListener implements View.OnClickListener {

	final LiveroomCardFragment fragment;

	CardReloadClickListener(LiveroomCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// This is the same call that the retry listener and the minute timer make.
		fragment.loadAsyncTask();

		NBSEventTraceEngine.onClickEventExit();
	}

}
