/*
 * Starts the follow-order screen from a live point entry, first reporting a liveroom_bill event to
 * the Umeng analytics agent.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.system.ActivityIntents;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class LivePointBillClickListener implements View.OnClickListener {

  final LivePointAdapter adapter;
  final LivePointModel.ItemBean bean;

  LivePointBillClickListener(LivePointAdapter adapter, LivePointModel.ItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Reported before the activity starts, so the event is logged even if starting the screen
    // fails.
    MobclickAgent.onEvent(adapter.mContext, "liveroom_bill");
    // Builds the same intent as LiveBuyOrderClickListener, long-side label included, but reads its
    // fields from a LivePointModel item; the commodity id becomes a String by concatenation.
    adapter.mContext.startActivity(ActivityIntents.liveOrderOverbookingIntent(adapter.mContext, "做多", "" + bean.getCommodityid(), bean.getStopprofit(), bean.getStoploss(), bean.getPositions(), bean.getTradetype(), bean.getId(), bean.getPrice(), "liveOrderFollow"));
    NBSEventTraceEngine.onClickEventExit();
  }
}
