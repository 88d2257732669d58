/*
 * Closes OverbookingActivity's popup and hides its shadow when the dismiss view is clicked;
 * PopupOpenListener binds a new instance on every open.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PopupDismissListener implements View.OnClickListener {

    final PopupOpenListener parent;

    PopupDismissListener(PopupOpenListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reaches the activity through the parent listener that opened the popup.
        parent.activity.popupWindow.dismiss();
        parent.activity.shadow.setVisibility(View.INVISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }

}
