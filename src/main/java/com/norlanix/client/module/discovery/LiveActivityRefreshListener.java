/*
 * Pull-to-refresh handler that restarts the live point load with startGetLivePoint(0, true) and
 * makes tab_Layout, master_layout and prompt visible again, undoing the hiding that a list fling
 * does.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.norlanix.client.ui.widget.PullRefreshView;

class LiveActivityRefreshListener implements PullRefreshView.RefreshListener {

	final LiveActivity activity;

	LiveActivityRefreshListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

		activity.startGetLivePoint(0, true);
		activity.tab_Layout.setVisibility(View.VISIBLE);
		activity.master_layout.setVisibility(View.VISIBLE);
		activity.prompt.setVisibility(View.VISIBLE);

	}
}
