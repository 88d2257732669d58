/*
 * Runnable that moves the activity's list mask controller to LIST_REFRESH_COMPLETE, ending the
 * visible refresh state whenever it is run.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;

class PositionDetailRefreshTask implements Runnable {
    final PositionDetailActivity activity;

    PositionDetailRefreshTask(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
