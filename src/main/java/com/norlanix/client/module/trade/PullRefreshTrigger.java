/*
 * Pull-to-refresh hook for the history position list that reschedules refreshTaskRunnable on
 * mHandler 200 ms later.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class PullRefreshTrigger implements PullRefreshView.RefreshListener {

    final HistoryPositionTradeActivity activity;

    PullRefreshTrigger(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pending posts are cleared first, so repeated pulls within 200 ms become one refresh.
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200);
    }
}
