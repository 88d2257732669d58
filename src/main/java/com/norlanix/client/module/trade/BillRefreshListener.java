/*
 * On pull-to-refresh, posts the bill screen's refresh runnable after 200 ms, first cancelling any
 * pending post so overlapping pulls trigger a single refresh.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class BillRefreshListener implements PullRefreshView.RefreshListener {
	final BillActivity activity ;

	BillRefreshListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onRefresh() {
		activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
		activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200L);
	}

}
