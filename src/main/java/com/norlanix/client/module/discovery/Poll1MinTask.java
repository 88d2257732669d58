/*
 * Once-a-minute poll for the live activity. It reposts the chosen commodity, when there is one, on
 * the EventBus so its subscribers receive it again. It then schedules handler message 10003 half a
 * second later.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * Runs on each minute tick of MinuteScheduler, only while the network is available.
 */
class Poll1MinTask implements MinuteScheduler.MinuteListener {
    final LiveActivity activity;

    Poll1MinTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMinute() {
        LogUtil.info(LiveActivity.TAG, "QuotationCardFragment onInvokeTimerTask ===================== PollRequest1MinManager");
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance())) {
            LogUtil.error(LiveActivity.TAG, "当前网络不可用!!!");
            return;
        }
        if (activity.chooseModel != null) {
            EventBus.getDefault().post(activity.chooseModel);
        }
        // Removing pending 10003 messages before the delayed send keeps repeated ticks from
        // stacking them up.
        activity.mHandler.removeMessages(10003);
        activity.mHandler.sendEmptyMessageDelayed(10003, 500L);
    }
}
