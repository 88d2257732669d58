/*
 * Enter button handler: when liveStates is true it opens the user question screen for teammBean
 * with request code 10009, which identifies the result in onActivityResult; otherwise it shows a
 * fixed toast. Unlike the ask button, it checks neither login nor level.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.ToastUtil;

@NBSInstrumented
class LiveRoomEnterClickListener implements View.OnClickListener {

	final LiveActivity activity;

	LiveRoomEnterClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		if(activity.liveStates) {
			activity.startActivityForResult(ActivityIntents.userQuestionIntent(activity, activity.teammBean), 10009);
		}else{
			ToastUtil.showToast(activity, "分析师休息中!");
		}

		NBSEventTraceEngine.onClickEventExit();
	}

}
