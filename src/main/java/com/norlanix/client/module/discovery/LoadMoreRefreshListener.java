/*
 * Load-more callback that debounces loading. Each call cancels the pending
 * loadmorePointTaskRunnable and reposts it 200 ms later, so quick repeated triggers collapse into
 * one load.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullRefreshView;

class LoadMoreRefreshListener implements PullRefreshView.LoadMoreListener {
    final LiveActivity activity;

    LoadMoreRefreshListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.mHandler.removeCallbacks(activity.loadmorePointTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmorePointTaskRunnable, 200L);
    }
}
