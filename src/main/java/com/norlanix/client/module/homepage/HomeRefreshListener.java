package com.norlanix.client.module.homepage;

import com.norlanix.client.service.HourlyPollScheduler;

/**
 * 首页更新
 *
 */
class HomeRefreshListener implements HourlyPollScheduler.HourlyPollListener {

    final HomePageActivity activity;

    HomeRefreshListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHourlyPoll() {
        // On each hourly tick the adapter is reset and reloaded as a retry does (ResetDataRunnable),
        // then exactly one 5003 message stays queued. The cards go back in at once: a list laid out
        // empty would drop the card rows whose fragment transactions are still pending.
        activity.retryTaskRunnable.run();
    }
}
