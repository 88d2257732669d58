/*
 * Handles the go-long button on the quotation card. It records an analytics event, then checks
 * four things in turn: an attached activity, a non-empty chart adapter, a current position inside
 * the adapter's items, and a non-null entry at that position. Only when all pass does it open the
 * order screen for that entry's commodity. Every return path calls onClickEventExit, so each
 * tracing enter is matched by an exit.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class BuyLongClickListener implements View.OnClickListener {

    final QuotationCardFragment fragment;

    BuyLongClickListener(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is logged before any check, so it counts taps even when no screen opens.
        MobclickAgent.onEvent(fragment.getActivity(), "goinglong_QCF");
        Activity activity = fragment.getActivity();
        if (activity == null) {
            LogUtil.d(QuotationCardFragment.TAG, "getActivity == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (fragment.mQuotationChartFragmentAdapter == null || ListUtils.isEmpty(fragment.mQuotationChartFragmentAdapter.getItems())) {
            LogUtil.d(QuotationCardFragment.TAG, "mQuotationCardHorizontalListAdapter == null || mQuotationCardHorizontalListAdapter.getList() == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // With 3 items, positions 0 to 2 pass and position 3 returns here, before get would throw
        // IndexOutOfBoundsException.
        if (fragment.mCurrentChartPos >= fragment.mQuotationChartFragmentAdapter.getItems().size()) {
            LogUtil.d(QuotationCardFragment.TAG, "rrentCommodityPos >= mQuotationCardHorizontalListAdapter.getList().size()");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (fragment.mQuotationChartFragmentAdapter.getItems().get(fragment.mCurrentChartPos).getList() == null) {
            LogUtil.d(QuotationCardFragment.TAG, "mQuotationChartFragmentAdapter.getItems().get(mCurrentChartPos).getList() == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The commodity id is passed in its string form, together with a fixed direction label.
        activity.startActivity(ActivityIntents.overbookingIntent(activity, "做多", String.valueOf(fragment.mQuotationChartFragmentAdapter.getItems().get(fragment.mCurrentChartPos).getList().getCommodityId())));
        NBSEventTraceEngine.onClickEventExit();
    }
}
