/*
 * Hourly poll listener that runs DiscoveryActivity's HTTP request again on each poll; unlike the
 * loading task, it sets no mask state first.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.service.HourlyPollScheduler;

/**
 * 重新加载数据 回调
 */
class ReloadCallback implements HourlyPollScheduler.HourlyPollListener {

    ReloadCallback(DiscoveryActivity activity) {
        this.discoveryActivity = activity;
    }

    private final DiscoveryActivity discoveryActivity;

    @Override
    public void onHourlyPoll() {
        discoveryActivity.startHttpReuqest();
    }
}
