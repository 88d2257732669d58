/*
 * Pull-to-refresh callback for the live order list. It makes the tab, master and prompt views
 * visible again, then asks LiveActivity to reload with arguments 2, 0 and true.
 */
package com.norlanix.client.module.discovery;

import android.view.View;

import com.norlanix.client.ui.widget.PullRefreshView;

/** 提示 下拉刷新回调
 */
class LiveOrderRefreshListener implements PullRefreshView.RefreshListener {

    LiveOrderRefreshListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;

    @Override
    public void onRefresh() {
        // These are the views that a fling in the scroll listener changes.
        liveActivity.tab_Layout.setVisibility(View.VISIBLE);
        liveActivity.master_layout.setVisibility(View.VISIBLE);
        liveActivity.prompt.setVisibility(View.VISIBLE);

        liveActivity.startGetLiveOrder(2, 0, true);
    }
}
