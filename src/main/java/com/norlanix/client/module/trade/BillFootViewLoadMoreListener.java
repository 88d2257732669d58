/*
 * Answers a load-more request by posting the bill screen's load-more runnable with a 200 ms delay,
 * after cancelling any still-pending post so repeated triggers collapse into one run.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.util.LogUtil;

class BillFootViewLoadMoreListener implements PullRefreshView.LoadMoreListener {
	final BillActivity activity ;

	BillFootViewLoadMoreListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onLoadMore() {
		LogUtil.info(BillActivity.TAG,"onClickFootView ============ ") ;
		activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
		activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200L);
	}

}
