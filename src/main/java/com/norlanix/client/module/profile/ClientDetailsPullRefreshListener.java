package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullRefreshView;

class ClientDetailsPullRefreshListener implements PullRefreshView.RefreshListener {

    final ClientDetailsActivity activity;

    ClientDetailsPullRefreshListener(ClientDetailsActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // mPage is static, so this reset applies to every ClientDetailsActivity instance.
        ClientDetailsActivity.mPage = 1;
        activity.startHttpReuqest(ClientDetailsActivity.mPage, true);
    }
}
