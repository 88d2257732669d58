/*
 * On pull-to-refresh, removes any pending refreshTaskRunnable and posts it again 200 ms out, so
 * quick repeats run it once. It then switches the title bar to status 1.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullRefreshView;

 class PullRefreshListener implements PullRefreshView.RefreshListener {

    final CommodityDetailActivity activity;

    PullRefreshListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable,
                200L);
        activity.showTitleBarStatus(1);
    }

}
