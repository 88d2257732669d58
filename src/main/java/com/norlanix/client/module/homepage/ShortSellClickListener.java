/*
 * Click handler for the short-sell button. It logs an analytics event, then checks that the
 * fragment has an activity and that the chart adapter holds a commodity at the current chart
 * position. Only then does it start the order screen for that commodity's id. Each failed check
 * logs, closes the trace and returns, so no screen opens.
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
class ShortSellClickListener implements View.OnClickListener {

    final QuotationCardFragment fragment;

    ShortSellClickListener(QuotationCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is sent before any check, so clicks that open nothing are still counted.
        MobclickAgent.onEvent(fragment.getActivity(), "goingshort_QCF");

        Activity mActivity = fragment.getActivity();
        if (mActivity == null) {
            LogUtil.error(fragment.TAG, "getActivity == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The checks run in this order so each one makes the next lookup possible: adapter
        // present, list non-empty, position in range, then the item's getList() non-null.
        if (fragment.mQuotationChartFragmentAdapter == null
                || ListUtils.isEmpty(fragment.mQuotationChartFragmentAdapter.getItems())) {
            LogUtil.error(fragment.TAG,
                    "mQuotationCardHorizontalListAdapter == null || mQuotationCardHorizontalListAdapter.getList() == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // mCurrentChartPos is written by page selection; with 3 items, a position of 3 or more
        // stops here.
        if (fragment.mCurrentChartPos >= fragment.mQuotationChartFragmentAdapter.getItems()
                .size()) {
            LogUtil.error(fragment.TAG,
                    "rrentCommodityPos >= mQuotationCardHorizontalListAdapter.getList().size()");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (fragment.mQuotationChartFragmentAdapter.getItems()
                .get(fragment.mCurrentChartPos).getList() == null) {
            LogUtil.error(
                    fragment.TAG,
                    "mQuotationChartFragmentAdapter.getItems().get(mCurrentChartPos).getList() == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }


        // The int commodity id is turned into a string for the intent, and the activity fetched
        // above serves as both context and launcher.
        mActivity.startActivity(ActivityIntents.overbookingIntent(mActivity,
                "做空",
                String.valueOf(fragment.mQuotationChartFragmentAdapter
                        .getItems().get(fragment.mCurrentChartPos)
                        .getList().getCommodityId())));
        NBSEventTraceEngine.onClickEventExit();
    }

}
