/*
 * Opens the full-screen quotation view for the commodity currently selected in the detail
 * activity. Before that, it records an analytics event when the name is one of five known
 * products. The commodity id and the activity's mTitle are passed on, so the screen's title
 * follows what the chooser last stored.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class CommodityAnalyticsClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    CommodityAnalyticsClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a selected item or its inner list there is no commodity id to send, so the click
        // only logs. The exit call keeps the trace pair balanced.
        if (activity.mItemEntity == null || activity.mItemEntity.getList() == null) {
            LogUtil.d(CommodityDetailActivity.TAG, "mItemEntity == null || mItemEntity.getList() == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Names must match exactly; a null name matches none of them. Any other name sends no event
        // but still opens the quotation screen.
        if ("白银200g".equals(activity.mItemEntity.getList().getName())) {
            MobclickAgent.onEvent(activity, "CommodityDetail_silver200g");
        } else if ("现货汽油200kg".equals(activity.mItemEntity.getList().getName())) {
            MobclickAgent.onEvent(activity, "CommodityDetail_gasoline200g");
        } else if ("银币20g".equals(activity.mItemEntity.getList().getName())) {
            MobclickAgent.onEvent(activity, "CommodityDetail_silver20g");
        } else if ("白银100g".equals(activity.mItemEntity.getList().getName())) {
            MobclickAgent.onEvent(activity, "CommodityDetail_silver100g");
        } else if ("现货汽油100kg".equals(activity.mItemEntity.getList().getName())) {
            MobclickAgent.onEvent(activity, "CommodityDetail_gasoline100g");
        }
        // mTitle is set by the chooser on each pick and holds a fixed fallback when the name was
        // empty.
        QuotationFullScreenActivity.startActivity(activity,
                activity.mItemEntity.getList().getCommodityId(), activity.mTitle);

        NBSEventTraceEngine.onClickEventExit();
    }
}
