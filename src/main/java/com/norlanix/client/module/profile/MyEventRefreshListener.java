/*
 * Refresh callback that sets the list to the has-more state and schedules refreshTaskRunnable 200
 * ms later.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

class MyEventRefreshListener implements PullRefreshView.RefreshListener {
final MyEventActivity activity;

    MyEventRefreshListener(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 开始加载
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
        // Any earlier pending post is cancelled first, so refreshes triggered in quick succession
        // run once.
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200);
    }
}
