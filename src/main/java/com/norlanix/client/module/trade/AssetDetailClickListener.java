/*
 * Handles a tap on the asset card by logging an analytics event, then opening the account detail
 * screen, with the work bracketed by the trace engine's enter and exit calls.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class AssetDetailClickListener implements View.OnClickListener {
	final AssetCardFragment fragment ;

	AssetDetailClickListener(AssetCardFragment fragment) {
		this.fragment 	= 	fragment ;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		MobclickAgent.onEvent(QilinApplication.getInstance().getBaseContext(), "tradepage_account_info");
		// The intent is built from the fragment's host activity, so the fragment must still be
		// attached when the tap arrives.
		fragment.startActivity(ActivityIntents.accountDetailIntent(fragment.getActivity()));
		NBSEventTraceEngine.onClickEventExit();
	}

}
