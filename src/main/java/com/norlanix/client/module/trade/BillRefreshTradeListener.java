/*
 * Refreshes by calling getTrusetBill on the bill screen directly, with no delay and no cancelling
 * of earlier calls.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class BillRefreshTradeListener implements PullRefreshView.RefreshListener {
	final BillActivity activity ;

	BillRefreshTradeListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onRefresh() {
		activity.getTrusetBill();
	}

}
