/*
 * Click handler that starts ActivityIntents.helpCenterIntent inside NBSEventTraceEngine enter and
 * exit calls; the notice and rules buttons launch the same Intent, so changing one target leaves
 * the others unchanged.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

/**
 * Help button handler; it always opens the live info screen, the help centre.
 */
@NBSInstrumented
class LiveRoomHelpClickListener implements View.OnClickListener {

	final LiveActivity activity;

	LiveRoomHelpClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		activity.startActivity(ActivityIntents.helpCenterIntent(activity));

		NBSEventTraceEngine.onClickEventExit();
	}

}
