/*
 * A second no-op click handler for trade order rows: apart from the tracing calls a tap does
 * nothing. Being attached still makes its view clickable and absorbs taps.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TradeOrderIdleFourthClickListener
    implements android.view.View.OnClickListener
{

    TradeOrderIdleFourthClickListener(TradeOrderListAdapter tradeorderlistadapter)
    {
    	adapter = tradeorderlistadapter;
    }

    final TradeOrderListAdapter adapter;
    @Override
    public void onClick(View view)
    {
    	NBSEventTraceEngine.onClickEventEnter(view,this);
    	NBSEventTraceEngine.onClickEventExit();
    }
}
