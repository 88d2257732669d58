/*
 * On refresh, resets the client details mask to the has-more state. It then debounces the
 * activity's refresh task: any pending run is cancelled and a new one is posted 200 ms later.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

class ClientDetailsRefreshListener implements PullRefreshView.RefreshListener {

    final ClientDetailsActivity activity;

    ClientDetailsRefreshListener(ClientDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
        activity.mHandler.removeCallbacks(activity.refreshTaskRunnable);
        activity.mHandler.postDelayed(activity.refreshTaskRunnable, 200);
    }
}
