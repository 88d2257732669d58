/*
 * Opens the exchange popup by building a new full-screen PopupWindow around
 * activity.popupWindow_view on each click. It shows the shadow, anchors the window at the bottom,
 * and binds the cancel and dismiss views to listeners that close it. ExchangeItemClickListener
 * dismisses the window stored in activity.popupWindow as well.
 */
package com.norlanix.client.module.trade;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class PopupOpenListener implements View.OnClickListener {

    final OverbookingActivity activity;

    PopupOpenListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
//创建PopupWindow对象，指定宽度和高度
        activity.popupWindow = new PopupWindow(activity.popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activity.popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The shadow is shown before the popup appears; the cancel, dismiss and item listeners
        // hide it again.
        activity.shadow.setVisibility(View.VISIBLE);

        //设置弹窗位置
        activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Listeners are created again on each open and reach the activity through this listener.
        activity.cancel.setOnClickListener(new PopupCancelListener(this));
        activity.dismiss.setOnClickListener(new PopupDismissListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
