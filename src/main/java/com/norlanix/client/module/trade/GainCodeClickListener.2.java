package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes the tap to TransAccountActivity.gainCode and makes no checks of its own.
 */
@NBSInstrumented
class GainCodeClickListener implements View.OnClickListener {
	final TransAccountActivity activity ;

	GainCodeClickListener(TransAccountActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//获取验证码
		activity.gainCode();
		NBSEventTraceEngine.onClickEventExit();
	}

}
