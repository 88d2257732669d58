/*
 * Closes the bank list screen when its close view is tapped, with the finish call wrapped between
 * the trace engine's enter and exit hooks.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankListCloseClickListener implements View.OnClickListener {
	final BankListActivity activity ;

	BankListCloseClickListener(BankListActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
