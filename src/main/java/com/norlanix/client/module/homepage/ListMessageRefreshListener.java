/*
 * Pull-to-refresh listener that sets the controller to LIST_NORMAL_HAS_MORE at once and then
 * debounces the refresh itself. Any pending refreshTaskRunnable is removed and posted again 200 ms
 * later, so rapid pulls run it once.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.ui.widget.PullRefreshView;

class ListMessageRefreshListener implements PullRefreshView.RefreshListener{
    final ListMessageActivity activity;

    ListMessageRefreshListener(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.controller.setViewState(ListViewState.LIST_NORMAL_HAS_MORE);
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200);
    }
}
