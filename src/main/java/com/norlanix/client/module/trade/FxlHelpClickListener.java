/*
 * Shows a help dialog when the asset card's help view is tapped, passing the fragment's host
 * activity and the fxl_info string to a new DialogBuilder; the fragment must be attached for both
 * lookups.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.ui.widget.DialogBuilder;

@NBSInstrumented
class FxlHelpClickListener implements View.OnClickListener {
	final AssetCardFragment fragment ;

	FxlHelpClickListener(AssetCardFragment fragment) {
		this.fragment 	= 	fragment ;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		DialogBuilder db	= 	new DialogBuilder();
		db.showHelpDialog(fragment.getActivity(), fragment.getResources().getString(R.string.fxl_info));
		NBSEventTraceEngine.onClickEventExit();
	}

}
