/*
 * Load-more handler that debounces by 200 ms: each call removes any pending
 * loadmoreInteractTaskRunnable before reposting it, so a burst of calls runs it once.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullRefreshView;

class LiveInteractionLoadMoreListener implements PullRefreshView.LoadMoreListener {

	final LiveActivity activity;

	LiveInteractionLoadMoreListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.mHandler.removeCallbacks(activity.loadmoreInteractTaskRunnable);
		activity.mHandler.postDelayed(activity.loadmoreInteractTaskRunnable, 200);
	}
}
