/*
 * Load-more callback for the point list. It cancels any pending loadmoreTaskRunnable and posts it
 * again 200 ms later, so quick repeated pulls run it once.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullRefreshView;

/**
 * 提示点 上拉加载
 */
class PointLoadMoreListener implements PullRefreshView.LoadMoreListener {

    PointLoadMoreListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;


    @Override
    public void onLoadMore() {
        liveActivity.mHandler.removeCallbacks(liveActivity.loadmoreTaskRunnable);
        liveActivity.mHandler.postDelayed(liveActivity.loadmoreTaskRunnable, 200);
    }
}
