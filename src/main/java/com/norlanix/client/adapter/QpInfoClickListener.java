/*
 * Shows an information dialog on each tap. Its text comes from the qp_info string resource, read
 * through the trade list adapter's context.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.ui.widget.DialogBuilder;

@NBSInstrumented
class QpInfoClickListener implements android.view.View.OnClickListener{
    final TodayTradeListAdapter adapter;

    QpInfoClickListener(TodayTradeListAdapter todaytradelistadapter)
    {
        this.adapter = todaytradelistadapter;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // A new DialogBuilder is made for every tap, so repeated taps each open their own dialog.
        new DialogBuilder().showQpConfirmDialog(adapter.context, adapter.context.getResources().getString(R.string.qp_info)).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
