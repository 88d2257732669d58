/*
 * Closes the bill screen when its close view is tapped, wrapping the finish call in the trace
 * engine's click enter and exit hooks.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BillCloseClickListener implements View.OnClickListener {
	final BillActivity activity ;

	BillCloseClickListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish() ;
		NBSEventTraceEngine.onClickEventExit();
	}

}
