/*
 * Alarm listener that, while a network connection is available, posts message 10004 to the
 * fragment's handler at once, with no delay. Ticks without network are logged and dropped.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.AlarmScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;

class PollOneMinCallback implements AlarmScheduler.AlarmListener {

    final QuotationCardFragment fragment;

    PollOneMinCallback(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlarm() {
        LogUtil.info(fragment.TAG,
                "QuotationCardFragment onInvokeTimerTask ===================== PollRequest1MinManager");
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance())) {
            LogUtil.error(fragment.TAG, "当前网络不可用!!!");
            return;
        }
        // Any still-pending 10004 is removed first, so repeated alarms never stack more than one.
        fragment.mHandler.removeMessages(10004);
        fragment.mHandler.sendEmptyMessage(10004);

    }
}
