/*
 * Service button handler for DiscoveryActivity: it records the livelist_service event through
 * MobclickAgent, then starts the Intent that MQIntentBuilder builds for the activity.
 */
package com.norlanix.client.module.discovery;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class DiscoveryServiceClickListener implements View.OnClickListener {

	final DiscoveryActivity activity;

	DiscoveryServiceClickListener(DiscoveryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// The event is logged before startActivity, so the click is counted even if the launch
		// does not go through.
		MobclickAgent.onEvent(activity, "livelist_service");
		Intent intent = new MQIntentBuilder(activity).build();
		activity.startActivity(intent);

		NBSEventTraceEngine.onClickEventExit();
	}

}
