/*
 * When run, sets both BillActivity list controllers, trust and turnover, to LIST_REFRESH_COMPLETE,
 * ending a refresh shown on either tab. Its body is the same as RefreshBothListsRunnable's.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;

class ResetBothListsRunnable implements Runnable {
    final BillActivity activity;

    ResetBothListsRunnable(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.trustViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
        activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);

    }
}
