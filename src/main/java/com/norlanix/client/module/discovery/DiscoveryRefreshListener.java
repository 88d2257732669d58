/*
 * Pull-to-refresh callback that debounces refreshTaskRunnable. Each pull cancels the pending run
 * and posts it again 200 ms later, so rapid pulls end in one run.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullRefreshView;

/** 下拉刷新 监听回调
 */
class DiscoveryRefreshListener implements PullRefreshView.RefreshListener {

    DiscoveryRefreshListener(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void onRefresh() {
        discoveryActivity.mHandler.removeCallbacks(discoveryActivity.refreshTaskRunnable);
        discoveryActivity.mHandler.postDelayed(discoveryActivity.refreshTaskRunnable, 200);
    }
}
