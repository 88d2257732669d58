/*
 * Load-more callback that schedules the activity's loadmoreTaskRunnable 200 ms later.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class MyEventLoadMoreListener implements PullRefreshView.LoadMoreListener {
final MyEventActivity activity;

    MyEventLoadMoreListener(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Removing any pending post first means repeated triggers within the delay schedule only
        // one load.
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable, 200);
    }
}
