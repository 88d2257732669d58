/*
 * Opens the follow-order screen for a live order with the short-side direction label, copying the
 * order's commodity id, stop-profit, stop-loss, positions, trade type, id and price into the
 * intent.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.LiveOrderModel;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class LiveSellOrderClickListener implements View.OnClickListener {

  final LiveListAdapter adapter;
  final LiveOrderModel.ItemBean bean;

  LiveSellOrderClickListener(LiveListAdapter adapter, LiveOrderModel.ItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Differs from LiveBuyOrderClickListener only in the direction label, so the two should change
    // together.
    adapter.mContext.startActivity(ActivityIntents.liveOrderOverbookingIntent(adapter.mContext, "做空", "" + bean.getCommodityid(), bean.getStopprofit(), bean.getStoploss(), bean.getPositions(), bean.getTradetype(), bean.getId(), bean.getPrice(), "liveOrderFollow"));
    NBSEventTraceEngine.onClickEventExit();
  }
}
