/*
 * Polls for release data. Each run sends the request, then reposts itself on the fragment's
 * handler to run again 3000 ms later, until a receiver or timer removes it.
 */
package com.norlanix.client.module.homepage;

class PublishDataRefreshTask implements Runnable{

    final ProfitRollingFragment fragment;

    PublishDataRefreshTask(ProfitRollingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startHttpAginPublishData();
        // 取消定时器
        fragment.handler.removeCallbacks(fragment.runnable);
        // The removeCallbacks just above ensures at most one run is pending.
        fragment.handler.postDelayed(fragment.runnable, 3000);
    }
}
