/*
 * Load-more hook for the history position list that posts the activity's loadmoreTaskRunnable on
 * mHandler 200 ms later.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class LoadMoreTrigger implements PullRefreshView.LoadMoreListener {

    final HistoryPositionTradeActivity activity;

    LoadMoreTrigger(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Earlier pending posts are removed first, so repeated triggers within 200 ms collapse
        // into one run.
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200);
    }
}
