/*
 * Refresh listener that first marks the list as having more pages, then debounces the actual
 * refresh. It cancels refreshTaskRunnable and reposts it 200 ms later, so the view state changes
 * at once while the work is delayed.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

class EarningsRefreshDelayListener implements PullRefreshView.RefreshListener {
    final EarningsActivity activity;

    EarningsRefreshDelayListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    @Override
    public final void onRefresh() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200L);
    }
}
