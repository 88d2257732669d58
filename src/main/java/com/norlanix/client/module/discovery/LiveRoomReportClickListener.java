/*
 * Report button handler that starts ActivityIntents.transAccountLiveIntent(activity, 0), the same
 * Intent the follow and share buttons use, between NBSEventTraceEngine enter and exit calls that
 * trace the click.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class LiveRoomReportClickListener implements View.OnClickListener {

	final LiveActivity activity;

	LiveRoomReportClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		activity.startActivity(ActivityIntents.transAccountLiveIntent(activity, 0));

		NBSEventTraceEngine.onClickEventExit();
	}

}
