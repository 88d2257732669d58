/*
 * Runnable that, when run, puts the activity's list controller into LIST_REFRESH_COMPLETE and
 * holds nothing but the activity reference.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullListMaskController;

class ListRefreshCompleteRunnable implements Runnable {
    final HomePageActivity activity;

    ListRefreshCompleteRunnable(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
