/*
 * Opens the channel picker on the transfer screen as a full-screen, focusable popup anchored to
 * the bottom. It also flips the channel arrow icon up and shows the shadow overlay. The cancel and
 * dismiss views both close it the same way, restoring the arrow and hiding the shadow.
 */
package com.norlanix.client.module.trade;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class ChannelSelectClickListener implements View.OnClickListener {
	final TransAccountActivity activity ;

	ChannelSelectClickListener(TransAccountActivity activity) {
		this.activity 	= 	activity ;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.chennalFlagIcon.setImageResource(R.mipmap.icon_unfold_up);
		// A new popup is built on each tap and stored in the activity, so the cancel and dismiss
		// handlers close the one most recently shown.
		activity.popupWindow = new PopupWindow(activity.popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		activity.popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		activity.shadow.setVisibility(View.VISIBLE);
		activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

		// The handlers are reattached on every open; each call replaces the previous listener, so
		// they do not stack.
		activity.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				activity.popupWindow.dismiss();
				activity.chennalFlagIcon.setImageResource(R.mipmap.icon_unfold);
				activity.shadow.setVisibility(View.INVISIBLE);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		activity.dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				activity.popupWindow.dismiss();
				activity.chennalFlagIcon.setImageResource(R.mipmap.icon_unfold);
				activity.shadow.setVisibility(View.INVISIBLE);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		NBSEventTraceEngine.onClickEventExit();
	}

}
