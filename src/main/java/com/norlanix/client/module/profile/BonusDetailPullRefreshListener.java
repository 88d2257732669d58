/*
 * Restarts reward history from page 1. It passes refresh as false, so the receiver replaces the
 * list instead of appending to it.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class BonusDetailPullRefreshListener implements PullRefreshView.RefreshListener {

    final BonusDetailActivity activity;

    BonusDetailPullRefreshListener(BonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mPage = 1;
        activity.getRewardHistory(activity.mPage, false);
    }
}
