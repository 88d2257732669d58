/*
 * On click, logs the liveroom_bill event with MobclickAgent and then starts the order screen from
 * liveOrderOverbookingIntent. The screen is filled from the bound item's commodity id,
 * stop-profit, stop-loss, positions, trade type, id and price.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class LivePointShortBillClickListener implements View.OnClickListener {
    final LivePointAdapter adapter;
    final LivePointModel.ItemBean bean;

    LivePointShortBillClickListener(LivePointAdapter adapter, LivePointModel.ItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);/* 统计 */

        MobclickAgent.onEvent(adapter.mContext, "liveroom_bill");
        // The first text argument is the fixed 做空 and the last is the fixed tag liveOrderFollow;
        // appending "" turns the commodity id into a String whatever its type.
        adapter.mContext.startActivity(ActivityIntents.liveOrderOverbookingIntent(adapter.mContext,
                "做空",
                bean.getCommodityid() + "",
                bean.getStopprofit(),
                bean.getStoploss(),
                bean.getPositions(),
                bean.getTradetype(),
                bean.getId(),
                bean.getPrice(),
                "liveOrderFollow"));

        /* 统计 */
        NBSEventTraceEngine.onClickEventExit();
    }
}
