/*
 * Pull-to-refresh hook for LimitActivity that schedules its taskRunnable on mHandler 200 ms later.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class LimitRefreshTrigger implements PullRefreshView.RefreshListener {

    final LimitActivity activity;

    LimitRefreshTrigger(LimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pending posts are removed first, so rapid pulls run the task once.
        activity.mHandler.removeCallbacks(activity.taskRunnable);
        activity.mHandler.postDelayed(activity.taskRunnable, 200);
    }
}
