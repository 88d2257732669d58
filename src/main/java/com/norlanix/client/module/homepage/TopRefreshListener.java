/*
 * Pull-to-refresh handler for the home list. It sets the footer state from the news or calendar
 * flag, then schedules the activity's refresh task after a 200 ms debounce.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

class TopRefreshListener implements PullRefreshView.RefreshListener {
    final HomePageActivity activity;

    TopRefreshListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // News mode expects more pages, while calendar mode is marked as having no more, so
        // load-more applies only to news.
        if (activity.mNewsCalendarflag) {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
        } else {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
        }
        // Cancelling the pending refresh first means overlapping pulls cause a single refresh, 200
        // ms after the last one.
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200);
    }
}
