/*
 * When run, moves the activity's pull list controller to the LIST_REFRESH_COMPLETE state, reading
 * mViewController at that moment.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullListMaskController;

class ListRefreshCompleteTask implements Runnable {

    final CommodityDetailActivity activity;

    ListRefreshCompleteTask(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }

}
