/*
 * Schedules the bill screen's load-more task 200 ms after the pull view asks for more rows;
 * removing any pending copy first means rapid requests run it once.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.util.LogUtil;

class BillFootLoadMoreListener implements PullRefreshView.LoadMoreListener {
	final BillActivity activity ;

	BillFootLoadMoreListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onLoadMore() {
		LogUtil.info(BillActivity.TAG,"onClickFootView ============ ") ;
		activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
		activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200L);
	}

}
