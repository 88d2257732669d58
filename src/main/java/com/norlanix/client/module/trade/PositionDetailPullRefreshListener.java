/*
 * Pull-to-refresh handler that debounces refreshes: each pull cancels any pending
 * activity.taskRunnable on the activity's Handler and posts it again to run 200 ms later.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class PositionDetailPullRefreshListener implements PullRefreshView.RefreshListener {
    final PositionDetailActivity activity;

    PositionDetailPullRefreshListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.mHandler.removeCallbacks(activity.taskRunnable);
        activity.mHandler.postDelayed(activity.taskRunnable,200L);
    }
}
