/*
 * Click handler that starts the Intent from ActivityIntents.transAccountLiveIntent with argument 0
 * between NBSEventTraceEngine enter and exit calls; the report and share buttons start the same
 * Intent.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

/**
 * 入金 button handler; it always opens the live entry screen, the transfer-in page.
 */
@NBSInstrumented
class LiveRoomFollowClickListener implements View.OnClickListener {

	final LiveActivity activity;

	LiveRoomFollowClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		activity.startActivity(ActivityIntents.transAccountLiveIntent(activity, 0));

		NBSEventTraceEngine.onClickEventExit();
	}

}
