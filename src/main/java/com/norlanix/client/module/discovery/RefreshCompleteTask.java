/*
 * Runnable that sets the discovery list mask to LIST_REFRESH_COMPLETE, the state that marks a pull
 * refresh as finished.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;

/** 刷新完成  */
class RefreshCompleteTask implements Runnable {

    RefreshCompleteTask(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void run() {
        discoveryActivity.mViewController.setViewState(ListViewState.LIST_REFRESH_COMPLETE);
    }
}
