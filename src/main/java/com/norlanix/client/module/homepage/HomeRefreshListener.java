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
        // On each hourly tick the adapter is reset and reloaded, then exactly one 5003 message
        // stays queued.
        activity.resetAdapterData();
        activity.loadTemplateData();
        // The cards go back in at once: a list laid out empty would drop the card rows whose
        // fragment transactions are still pending ("No view found for id ...").
        activity.mHomePageAdapter.addAll(activity.mCardTemplateModels);
        activity.mHandler.removeMessages(5003);
        activity.mHandler.sendEmptyMessage(5003);
    }
}
