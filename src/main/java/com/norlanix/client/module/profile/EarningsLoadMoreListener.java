/*
 * Debounces load-more on the earnings list. Each trigger cancels any pending loadmoreTaskRunnable
 * and reposts it 200 ms later, so quick repeats end in a single page request.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class EarningsLoadMoreListener
        implements PullRefreshView.LoadMoreListener {
    final EarningsActivity activity;

    EarningsLoadMoreListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    @Override
    public final void onLoadMore() {
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200L);
    }
}
