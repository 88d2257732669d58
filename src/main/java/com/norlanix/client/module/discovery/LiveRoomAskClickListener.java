/*
 * Ask button handler: it logs the liveroom_ask event and shows a single-button dialog for guests.
 * For logged-in users it opens the question screen only when the level check passes and liveStates
 * is true, otherwise it shows a fixed toast.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class LiveRoomAskClickListener implements View.OnClickListener {

	final LiveActivity activity;

	LiveRoomAskClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		MobclickAgent.onEvent(activity, "liveroom_ask");

		if (!activity.isLogin) {
			activity.buildSingBtnDialogProperty();
		} else {
			// isAlertLevel is cleared first, so it ends true only when this click's checkLevel
			// call passed.
			activity.isAlertLevel = false;
			if (activity.checkLevel()) {
				activity.isAlertLevel = true;
				if (activity.liveStates) {
					activity.startActivityForResult(ActivityIntents.userQuestionIntent(activity, activity.teammBean), 10009);
				} else {
					ToastUtil.showToast(activity, "分析师休息中!");
				}
			}
		}

		NBSEventTraceEngine.onClickEventExit();
	}

}
