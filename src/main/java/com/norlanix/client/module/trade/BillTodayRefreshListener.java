/*
 * Refreshes today's trade list from its start by resetting the bill screen's startNumber to 1
 * before requesting it again.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class BillTodayRefreshListener implements PullRefreshView.RefreshListener {
	final BillActivity activity ;

	BillTodayRefreshListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onRefresh() {
		activity.startNumber				=	1 ;
		activity.getTodayTradeList();
	}

}
