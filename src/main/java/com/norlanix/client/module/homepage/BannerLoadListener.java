/*
 * Reloads the banner card fragment's banner list each time the hourly poll scheduler fires, by
 * calling back into the fragment.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.HourlyPollScheduler;

class BannerLoadListener implements HourlyPollScheduler.HourlyPollListener {

    final BannerCardFragment fragment;

    BannerLoadListener(BannerCardFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onHourlyPoll() {
        fragment.initBannerListData();
    }
}
