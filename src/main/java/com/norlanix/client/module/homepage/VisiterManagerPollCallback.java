/*
 * Fast-poll listener for the visitor fragment that, while a network connection is available,
 * replaces any pending message 10002 on the fragment's handler with an immediate one. Without
 * network the tick is logged and skipped, so at most one 10002 waits at a time.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;

class VisiterManagerPollCallback implements FastPollScheduler.FastPollListener {

    final QuotationCardVisiterFragment fragment;

    VisiterManagerPollCallback(QuotationCardVisiterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastPoll() {
        LogUtil.info(fragment.TAG, "QuotationCardFragment onInvokeTimerTask ===================== PollRequestManager");
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance())) {
            LogUtil.error(fragment.TAG, "当前网络不可用!!!");
            return;
        }
        fragment.mHandler.removeMessages(10002);
        // A zero delay acts as an immediate send, placed after messages already queued.
        fragment.mHandler.sendEmptyMessageDelayed(10002, 0);
    }
}
