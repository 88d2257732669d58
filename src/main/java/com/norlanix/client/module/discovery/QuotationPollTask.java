/*
 * Fast-poll callback that drives the activity's handler while a network is available. It sends
 * message 10001 with earlier copies removed, then one message chosen by the current page of the
 * liveVp pager, and finally 10010.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;

class QuotationPollTask implements FastPollScheduler.FastPollListener {
    final LiveActivity activity;

    QuotationPollTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFastPoll() {
        LogUtil.info(LiveActivity.TAG, "QuotationCardFragment onInvokeTimerTask ===================== PollRequestManager");
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance())) {
            LogUtil.error(LiveActivity.TAG, "当前网络不可用!!!");
            return;
        }
        activity.mHandler.removeMessages(10001);
        activity.mHandler.sendEmptyMessage(10001);
        // Pages 0, 1 and 2 map to messages 10005, 10006 and 10007, and any other page sends none
        // of them. Unlike 10001, these messages are not cleared before sending.
        if (activity.liveVp.getCurrentItem() == 0) {
            activity.mHandler.sendEmptyMessage(10005);
        } else if (activity.liveVp.getCurrentItem() == 1) {
            activity.mHandler.sendEmptyMessage(10006);
        } else if (activity.liveVp.getCurrentItem() == 2) {
            activity.mHandler.sendEmptyMessage(10007);
        }
        activity.mHandler.sendEmptyMessage(10010);
    }
}
