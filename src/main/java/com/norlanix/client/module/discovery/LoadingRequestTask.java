/*
 * Runnable that shows the loading mask and then starts the HTTP request, so the loading state is
 * set before any response can change it.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;

/** 开始加载请求  */
class LoadingRequestTask implements Runnable {

    LoadingRequestTask(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void run() {
        discoveryActivity.mViewController.setViewState(ListViewState.EMPTY_LOADING);
        discoveryActivity.startHttpReuqest();
    }
}
