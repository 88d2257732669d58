/*
 * On a tap, cancels any queued run of the bill screen's retry runnable and posts it again after
 * 200 ms, so a burst of taps leads to one retry, all inside trace hooks.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BillRetryClickListener implements View.OnClickListener {
	final BillActivity activity ;

	BillRetryClickListener(BillActivity activity) {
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
