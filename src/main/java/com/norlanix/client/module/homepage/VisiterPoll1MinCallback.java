/*
 * Per-minute scheduler listener for the visitor fragment that, while a network connection is
 * available, schedules message 10003 on the fragment's handler half a second later. Ticks without
 * network are logged and dropped without queuing anything.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.MinuteScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;

class VisiterPoll1MinCallback implements MinuteScheduler.MinuteListener {

    final QuotationCardVisiterFragment fragment;

    VisiterPoll1MinCallback(QuotationCardVisiterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMinute() {
        LogUtil.info(fragment.TAG,
                "QuotationCardFragment onInvokeTimerTask ===================== PollRequest1MinManager");
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance())) {
            LogUtil.error(fragment.TAG, "当前网络不可用!!!");
            return;
        }
        // Clearing any pending 10003 first means ticks that come close together produce one
        // delayed message.
        fragment.mHandler.removeMessages(10003);
        fragment.mHandler.sendEmptyMessageDelayed(10003, 500);
    }
}
