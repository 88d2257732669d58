/*
 * Restarts client details from page 1. It resets mPage and calls startHttpReuqest with true as the
 * second argument.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class ClientDetailsPullRefreshListener implements PullRefreshView.RefreshListener {

    final ClientDetailsActivity activity;

    ClientDetailsPullRefreshListener(ClientDetailsActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mPage = 1;
        activity.startHttpReuqest(activity.mPage, true);
    }
}
