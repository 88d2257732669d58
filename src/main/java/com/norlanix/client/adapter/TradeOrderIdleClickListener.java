/*
 * Click handler whose only work is the trace enter and exit calls. Attaching any click listener
 * makes the view clickable, so taps stop at this view instead of reaching a parent's handler.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradeOrderIdleClickListener implements android.view.View.OnClickListener{
    final TradeOrderListAdapter adapter;

    TradeOrderIdleClickListener(TradeOrderListAdapter tradeorderlistadapter)
    {
        adapter = tradeorderlistadapter;
    }

    @Override
    public void onClick(View view)
    {
    	NBSEventTraceEngine.onClickEventEnter(view,this);
    	NBSEventTraceEngine.onClickEventExit();
    }
}
