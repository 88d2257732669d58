/*
 * Forwards a tap on a quotation tab row to the adapter's click listener, with the position fixed
 * when this listener was made.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PositionClickListener implements View.OnClickListener{
    final QuotationTabAdapter adapter;
    final int position;

    PositionClickListener(QuotationTabAdapter quotationtabadapter, int i)
    {
        adapter = quotationtabadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // clickListener is read at tap time, so it must be set by then, or this throws
        // NullPointerException.
        adapter.clickListener.onItemClick(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
