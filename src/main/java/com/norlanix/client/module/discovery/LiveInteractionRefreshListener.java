/*
 * Pull-to-refresh handler for the interaction list: it shows tab_Layout, master_layout and prompt
 * again, the same views a fling hides, then reloads via startGetLiveInteractionList(2, 0, true).
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.norlanix.client.ui.widget.PullRefreshView;

class LiveInteractionRefreshListener implements PullRefreshView.RefreshListener {

	final LiveActivity activity;

	LiveInteractionRefreshListener(LiveActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {

		activity.tab_Layout.setVisibility(View.VISIBLE);
		activity.master_layout.setVisibility(View.VISIBLE);
		activity.prompt.setVisibility(View.VISIBLE);
		activity.startGetLiveInteractionList(2,0, true);

	}
}
