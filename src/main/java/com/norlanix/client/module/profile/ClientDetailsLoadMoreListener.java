/*
 * Debounces load-more: each trigger cancels the pending client details load-more task and reposts
 * it 200 ms later, so a burst of triggers runs it once.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class ClientDetailsLoadMoreListener implements PullRefreshView.LoadMoreListener {

    final ClientDetailsActivity activity;

    ClientDetailsLoadMoreListener(ClientDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200);
    }
}
