/*
 * On each fast-poll tick, checks connectivity through the application context; when online it
 * schedules message 200001 on the account card fragment's handler 500 ms later, and when offline
 * it only logs.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;

class AccountCardNetworkListener implements FastPollScheduler.FastPollListener {
    final AccountCardFragment accountFragment;

    AccountCardNetworkListener(AccountCardFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onFastPoll() {
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance())) {
            LogUtil.info(AccountCardFragment.TAG, "当前网络不可用!!!");
            return;
        }

        // 移除队列中重复的消息，延迟后重新发送
        accountFragment.mHandler.removeMessages(200001);
        accountFragment.mHandler.sendEmptyMessageDelayed(200001,500L);
    }
}
