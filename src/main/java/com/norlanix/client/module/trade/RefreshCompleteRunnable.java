/*
 * When run, puts TradeActivity's mViewController into LIST_REFRESH_COMPLETE, ending the list's
 * refreshing state.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullListMaskController;

class RefreshCompleteRunnable implements Runnable {
    final TradeActivity tradeActivity;

    RefreshCompleteRunnable(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void run() {
        tradeActivity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
