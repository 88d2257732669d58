/*
 * Fast-poll callback that refreshes the asset card fragment's position and user data on each tick.
 */
package com.norlanix.client.module.trade;

import android.os.Handler;

import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.util.LogUtil;

class AssetCardTimerTask implements FastPollScheduler.FastPollListener {

    final AssetCardFragment fragment;

    AssetCardTimerTask(AssetCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastPoll() {
        LogUtil.debug(AssetCardFragment.TAG, "onInvokeTimerTask ===================== ");
        // 首次执行时延迟刷新
        if (fragment.isFirst) {
            // While the fragment's isFirst flag is set, the refresh is posted 500 ms later through
            // a new Handler instead of running in this tick.
            new Handler().postDelayed(new PositionAndUserRefreshTask(this), 500);
        } else {
            fragment.getPositionData();
            fragment.getUserData();
        }
    }
}
