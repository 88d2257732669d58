/*
 * On each fast poll tick, asks the card fragment to request the quotation for its current
 * mCommodityId.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.service.FastPollScheduler;
import com.norlanix.client.util.LogUtil;

/**
 * 定时请求商品报价
 *
 */
class CommodityCardTimerListener implements FastPollScheduler.FastPollListener {

    final CommodityCardFragment fragment;

    CommodityCardTimerListener(CommodityCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastPoll() {
        LogUtil.d(CommodityCardFragment.TAG, "onInvokeTimerTask ===================== ");
        // A negative id skips the tick with only a log. Zero and above are requested, and the id
        // is read fresh on every tick.
        if (fragment.mCommodityId < 0) {
            LogUtil.d(CommodityCardFragment.TAG, "mCommodityId < 0");
            return;
        }
        fragment.startQuotationHttpRequest(fragment.mCommodityId);
    }
}
