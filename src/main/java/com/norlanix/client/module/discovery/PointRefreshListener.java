/*
 * Pull-to-refresh callback for the point list that debounces refreshPointTaskRunnable by 200 ms.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.ui.widget.PullRefreshView;

/**
 * 提示点 下拉刷新
 */
class PointRefreshListener implements PullRefreshView.RefreshListener {

    PointRefreshListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;


    @Override
    public void onRefresh() {
        // The mask is reset to has-more first, so any earlier no-more state is cleared before the
        // reload.
        liveActivity.pointMaskController.setViewState(ListViewState.LIST_NORMAL_HAS_MORE);
        liveActivity.mHandler.removeCallbacks(liveActivity.refreshPointTaskRunnable);
        liveActivity.mHandler.postDelayed(liveActivity.refreshPointTaskRunnable, 200);
    }
}
