/*
 * Closes the transfer-out explanation screen when its close view is tapped, wrapping the finish
 * call in the trace engine's click enter and exit hooks.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExplainCloseClickListener implements View.OnClickListener {
	final TransOutExplainActivity activity ;

	ExplainCloseClickListener(TransOutExplainActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
