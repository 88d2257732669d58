/*
 * On a pull-to-refresh, cancels any pending taskRunnable on TradeActivity's mHandler and posts it
 * again 200 ms later. Repeated refreshes therefore run the task once, after the last request.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class TradeRefreshListener implements PullRefreshView.RefreshListener {
    final TradeActivity tradeActivity;

    TradeRefreshListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onRefresh() {
        tradeActivity.mHandler.removeCallbacks(tradeActivity.taskRunnable);
        tradeActivity.mHandler.postDelayed(tradeActivity.taskRunnable, 200);
    }
}
