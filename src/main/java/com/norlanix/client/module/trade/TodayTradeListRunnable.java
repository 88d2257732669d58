/*
 * Wraps BillActivity.getTodayTradeList in a Runnable, so the reload can be posted or delayed
 * instead of called directly.
 */
package com.norlanix.client.module.trade;

class TodayTradeListRunnable implements Runnable {
    final BillActivity activity;

    TodayTradeListRunnable(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getTodayTradeList();

    }
}
