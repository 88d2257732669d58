/*
 * Switches the bill screen's turnover list to the history adapter and reloads it. A new adapter
 * over the shared list is attached, the list is emptied, and the turnover bill request is started.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.adapter.HistoryTradeListAdapter;

@NBSInstrumented
class BillHistoryClickListener implements View.OnClickListener {
	final BillActivity activity ;

	BillHistoryClickListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.historyAdapter 				= 	new HistoryTradeListAdapter(activity.list, activity);
		activity.turnOverListvView.setAdapter(activity.historyAdapter);
		activity.list.clear();
		activity.getTurnOverBill();
		NBSEventTraceEngine.onClickEventExit();
	}

}
