/*
 * On each minute tick, reloads the full-screen chart and, when mCommodityId is not -1, also
 * refetches the commodity through getCommodityInId; an id of -1 limits the tick to the chart
 * reload.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.util.LogUtil;

class FullScreenTimerTaskListener implements MinuteScheduler.MinuteListener {
    final QuotationFullScreenActivity activity;

    FullScreenTimerTaskListener(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMinute() {
        LogUtil.debug(QuotationFullScreenActivity.TAG, "onInvokeTimerTask ===================== ");
        activity.loadAsyncTask();
        if (activity.mCommodityId != -1) {
            activity.getCommodityInId();
        }
    }
}
