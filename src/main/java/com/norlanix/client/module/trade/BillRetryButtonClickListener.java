/*
 * Handles the retry tap on the bill screen by posting its retry runnable 200 ms later, inside
 * trace hooks; removing any pending post first keeps repeated taps from queueing several retries.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BillRetryButtonClickListener implements View.OnClickListener {
	final BillActivity activity ;

	BillRetryButtonClickListener(BillActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.mHandler.removeCallbacks(activity.retryTaskRunnable);
		activity.mHandler.postDelayed(activity.retryTaskRunnable, 200L);
		NBSEventTraceEngine.onClickEventExit();
	}

}
