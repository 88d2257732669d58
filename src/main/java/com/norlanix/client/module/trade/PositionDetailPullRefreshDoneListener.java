/*
 * Load-more handler that ends the list's refresh state at once, then reschedules the activity's
 * taskRunnable on its Handler to run 200 ms later.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

class PositionDetailPullRefreshDoneListener implements PullRefreshView.LoadMoreListener{
    final PositionDetailActivity activity;

    PositionDetailPullRefreshDoneListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
        // Removing before posting keeps at most one pending run; repeated triggers within 200 ms
        // push it back rather than queue copies.
        activity.mHandler.removeCallbacks(activity.taskRunnable);
        activity.mHandler.postDelayed(activity.taskRunnable,200L);
    }
}
