/*
 * Load-more callback whose onLoadMore body is empty, so pulling up on the discovery list starts no
 * request.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullRefreshView;

/**
 * 上拉加载
 */
class NoOpLoadMoreListener implements PullRefreshView.LoadMoreListener {

    NoOpLoadMoreListener(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void onLoadMore() {
    }
}
