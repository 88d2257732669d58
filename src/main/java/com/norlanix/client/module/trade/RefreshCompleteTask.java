/*
 * Runnable that marks the LimitActivity's pull list as finished refreshing through its view
 * controller.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;

class RefreshCompleteTask implements Runnable {

    final LimitActivity activity;

    RefreshCompleteTask(LimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
