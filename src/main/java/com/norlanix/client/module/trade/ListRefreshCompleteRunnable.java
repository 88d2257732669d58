/*
 * Runnable that sets the history position screen's list mask controller to LIST_REFRESH_COMPLETE
 * when run, so the change can be posted to a handler.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;

class ListRefreshCompleteRunnable implements Runnable {

    final HistoryPositionTradeActivity activity;

    ListRefreshCompleteRunnable(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
