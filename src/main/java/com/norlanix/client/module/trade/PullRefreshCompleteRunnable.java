/*
 * Runnable that, when run, sets the history position screen's mViewController to
 * LIST_REFRESH_COMPLETE, ending the list's pull-refresh state.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;

class PullRefreshCompleteRunnable implements Runnable {

    final HistoryPositionTradeActivity activity;

    PullRefreshCompleteRunnable(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
