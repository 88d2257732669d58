/*
 * Handles load-more the same way a refresh or retry is handled. It cancels any pending
 * taskRunnable on TradeActivity's mHandler and posts it again 200 ms later, so a burst of requests
 * collapses into one run.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.PullRefreshView;

class TradeLoadMoreListener implements PullRefreshView.LoadMoreListener {
    final TradeActivity tradeActivity;

    TradeLoadMoreListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onLoadMore() {
        tradeActivity.mHandler.removeCallbacks(tradeActivity.taskRunnable);
        tradeActivity.mHandler.postDelayed(tradeActivity.taskRunnable, 200);
    }
}
