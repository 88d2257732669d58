/*
 * Reacts to the chart ViewPager settling on a page by hiding the fragment's trade list and
 * recording the page as the fragment's current chart position. When the tabs adapter holds a
 * commodity for that page, it posts message 10001 to the front of the fragment's handler queue.
 * That message carries the position, the commodity id, a from value of 3 and the item itself. The
 * item's code is then stored in the fragment's commodityId. Both scroll callbacks are empty, so
 * only page selection does any work.
 */
package com.norlanix.client.module.homepage;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.LogUtil;

@NBSInstrumented
class ChartPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Owning fragment whose fields this listener reads and writes directly; it shares
     * mCurrentChartPos and mHandler with the other homepage callbacks.
     */
    final QuotationCardFragment fragment;

    ChartPageChangeListener(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every return path must reach onPageSelectedExit so the trace enter and exit calls stay
        // paired, which is why the early return repeats it.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        fragment.tradeList.setVisibility(View.GONE);
        // The position is stored before validation, so a page without data still becomes the
        // current chart position that later clicks and list loads read.
        fragment.mCurrentChartPos = position;
        // These bounds and null checks guard the getItemAt(position).getList() chains below; a
        // position equal to getItemCount(), e.g. 3 of 3 items, already fails.
        if (fragment.mQutationCardTabsAdapter == null
                || position >= fragment.mQutationCardTabsAdapter
                .getItemCount()
                || fragment.mQutationCardTabsAdapter.getItemAt(position) == null
                || fragment.mQutationCardTabsAdapter.getItemAt(position)
                .getList() == null) {
            LogUtil.error(
                    fragment.TAG,
                    "mQuotationCardHorizontalListAdapter == null || (ListUtils.isEmpty(mQuotationCardHorizontalListAdapter.getList()))");
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        LogUtil.info(fragment.TAG, "onPageSelected =============  " + position);
        // Dropping any pending 10001 first leaves at most one queued chart load, the one for the
        // page just selected.
        fragment.mHandler.removeMessages(10001);
        Bundle bundle = new Bundle();
        bundle.putInt("MESSAGE_PARAM_POS", position);
        bundle.putInt(
                "MESSAGE_PARAM_COMMODYID",
                fragment.mQutationCardTabsAdapter.getItemAt(position)
                        .getList().getCommodityId());
        bundle.putInt("MESSAGE_PARAM_FROM", 3);
        bundle.putSerializable(
                "MESSAGE_PARAM_COMMODYINFO",
                fragment.mQutationCardTabsAdapter
                        .getItemAt(position));
        Message msg = fragment.mHandler.obtainMessage(
                10001, bundle);
        // Placed at the front of the queue, so this selection is handled ahead of any messages
        // already waiting on the handler.
        fragment.mHandler.sendMessageAtFrontOfQueue(msg);
        fragment.commodityId = fragment.mQutationCardTabsAdapter.getItemAt(position)
                .getList().getCode();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
