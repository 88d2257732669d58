/*
 * Pull-to-load-more handler for LimitActivity that schedules the activity's shared taskRunnable
 * 200 ms later.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class LimitActivityRefreshListener implements PullRefreshView.LoadMoreListener {

    final LimitActivity activity;

    LimitActivityRefreshListener(LimitActivity activitiy) {
        this.activity = activitiy;
    }

    @Override
    public void onLoadMore() {
        // Removing any pending run before posting collapses repeated triggers within 200 ms into a
        // single run.
        activity.mHandler.removeCallbacks(activity.taskRunnable);
        activity.mHandler.postDelayed(activity.taskRunnable, 200);
    }
}
