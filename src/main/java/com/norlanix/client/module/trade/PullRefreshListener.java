/*
 * Schedules BillActivity's refresh task 200 ms after a pull. Any pending copy is removed first, so
 * pulls inside that window run it once.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class PullRefreshListener implements PullRefreshView.RefreshListener {
    final BillActivity activity;

    PullRefreshListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200);
    }
}
