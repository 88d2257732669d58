/*
 * A runnable that only puts the bonus detail list mask into its refresh-complete state; it touches
 * no data and no page counter.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;

class BonusDetailRefreshCompleteTask implements Runnable {

    final BonusDetailActivity activity;

    BonusDetailRefreshCompleteTask(BonusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
