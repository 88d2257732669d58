/*
 * Opens the channel picker popup on TransAccountActivity. Each tap builds a new full-screen,
 * focusable PopupWindow around the prepared popupWindow_view, flips the arrow icon, shows the
 * shadow and displays the window from the bottom. It then wires the cancel and dismiss views to
 * close it. The closers read popupWindow back through this listener, so they always act on the
 * window from the latest tap.
 */
package com.norlanix.client.module.trade;

import android.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class ChannelPopupOpenClickListener implements View.OnClickListener {
    final TransAccountActivity transAccountActivity;

    ChannelPopupOpenClickListener(TransAccountActivity transAccountActivity) {
        this.transAccountActivity = transAccountActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The final true makes the window focusable, so it takes input while shown. Each tap
        // replaces the field with a new window.
        transAccountActivity.popupWindow = new PopupWindow(transAccountActivity.popupWindow_view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        transAccountActivity.chennalInFlagIcon.setImageResource(R.mipmap.icon_unfold_up);
        // 设置动画
        transAccountActivity.popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        transAccountActivity.shadow.setVisibility(View.VISIBLE);
        // 设置好参数之后再show
        transAccountActivity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Fresh closers are attached after showing, and each holds this opener rather than a fixed
        // window.
        transAccountActivity.cancel.setOnClickListener(new ChannelPopupCancelClickListener(this));
        transAccountActivity.dismiss.setOnClickListener(new ChannelPopupDismissClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
