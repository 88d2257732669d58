/*
 * Load-more listener that debounces paging: it cancels any pending loadmoreTaskRunnable and
 * reposts it 200 ms later, so triggers within that window start one load.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullRefreshView;

class ListMessageLoadMoreListener implements PullRefreshView.LoadMoreListener{
    final ListMessageActivity activity;

    ListMessageLoadMoreListener(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200);
    }
}
