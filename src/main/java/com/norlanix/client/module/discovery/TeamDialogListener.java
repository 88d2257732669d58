/*
 * Dialog callback whose confirm does nothing. Cancel starts the Intent from
 * transAccountRouteIntent with an empty first argument, "liveroom" and the team id as a string, so
 * it needs activity.teammBean, which TeamListResultReceiver sets.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class TeamDialogListener implements DialogBuilder.DialogListener {

	final LiveActivity activity;

	TeamDialogListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		activity.startActivity(ActivityIntents.transAccountRouteIntent(activity, "", "liveroom", "" + activity.teammBean.getLiveTeam().getId()));

	}

}
