/*
 * On each hourly poll callback, makes the event banner fragment request its banner list again
 * through initBannerListData.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.HourlyPollScheduler;

class BannerEventRefreshListener implements HourlyPollScheduler.HourlyPollListener {

    final BannerEventFragment fragment;
    BannerEventRefreshListener(BannerEventFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onHourlyPoll() {
        fragment.initBannerListData();    // 请求图片列表信息
    }
}
