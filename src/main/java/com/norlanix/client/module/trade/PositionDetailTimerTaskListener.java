/*
 * Fast-poll callback that reloads the fragment's history position list on every poll tick, logging
 * each tick at debug level under the fragment's TAG.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.util.LogUtil;

class PositionDetailTimerTaskListener implements FastPollScheduler.FastPollListener {
    final PositionDetailFragment fragment;

    PositionDetailTimerTaskListener(PositionDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFastPoll() {
        LogUtil.debug(fragment.TAG,"onInvokeTimerTask ===================== ");
        fragment.getHistoryPostionList();
    }
}
