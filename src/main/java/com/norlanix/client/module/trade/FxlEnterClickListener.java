/*
 * Opens the transfer account screen from the asset card when tapped, building the intent from the
 * fragment's host activity and bracketing the launch with the trace engine's enter and exit hooks.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class FxlEnterClickListener implements View.OnClickListener {
	final AssetCardFragment fragment ;

	FxlEnterClickListener(AssetCardFragment fragment) {
		this.fragment 	= 	fragment ;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		fragment.startActivity(ActivityIntents.transAccountIntent(fragment.getActivity()));
		NBSEventTraceEngine.onClickEventExit();
	}

}
