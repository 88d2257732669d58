/*
 * Turns the pull list's load-more callback into a delayed run of the activity's shared load-more
 * task on the activity handler.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.util.LogUtil;

class HomePageLoadMoreListener implements PullRefreshView.LoadMoreListener {

    final HomePageActivity activity;

    HomePageLoadMoreListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LogUtil.i(HomePageActivity.TAG, "onClickFootView ============ ");
        // Removing the pending task before posting debounces it. Several calls within 200 ms end
        // in a single run, 200 ms after the last call.
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200);
    }
}
