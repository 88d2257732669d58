/*
 * Closes the channel popup that ChannelPopupOpenClickListener opened, reaching the activity's
 * views through that opener.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

/**
 * Identical in effect to ChannelPopupDismissClickListener; both are wired to the open popup.
 */
@NBSInstrumented
class ChannelPopupCancelClickListener implements View.OnClickListener {
    final ChannelPopupOpenClickListener openerListener;

    ChannelPopupCancelClickListener(ChannelPopupOpenClickListener openerListener) {
        this.openerListener = openerListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This listener is attached only after the opener has assigned popupWindow, so the window
        // dismissed here is the one from the latest opening tap.
        openerListener.transAccountActivity.popupWindow.dismiss();
        // Swaps the arrow from icon_unfold_up back to icon_unfold and hides the shadow, undoing
        // the two visual changes the opener made.
        openerListener.transAccountActivity.chennalInFlagIcon.setImageResource(R.mipmap.icon_unfold);
        openerListener.transAccountActivity.shadow.setVisibility(View.INVISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
