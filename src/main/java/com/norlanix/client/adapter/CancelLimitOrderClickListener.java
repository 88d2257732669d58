/*
 * Cancels a pending limit order when its button is tapped. It passes a shortened order number and
 * the row's view holder to the trade order adapter, whose cancel method does the request work.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.TradeOrderListModel;

@NBSInstrumented
class CancelLimitOrderClickListener implements android.view.View.OnClickListener{
    final TradeOrderListAdapter adapter;
    final TradeOrderListModel.ItemEntity item;
    final TradeOrderListAdapter.TradeOrderViewHolder holder;

    CancelLimitOrderClickListener(TradeOrderListAdapter tradeorderlistadapter, TradeOrderListModel.ItemEntity itementity, TradeOrderListAdapter.TradeOrderViewHolder tradeorderviewholder)
    {
        adapter = tradeorderlistadapter;
        item = itementity;
        holder = tradeorderviewholder;
    }

    @Override
    public void onClick(View view)
    {
        // Between the trace enter and exit calls, the number is cut before sending: "12345601"
        // becomes "123456". The order number must be non-null and at least two characters long, or
        // the substring call throws.
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // order number without its last two characters
        adapter.cancelLimitPriceOpenPosition(item.getOR_N().substring(0, item.getOR_N().length() - 2), holder);
        NBSEventTraceEngine.onClickEventExit();
    }
}
