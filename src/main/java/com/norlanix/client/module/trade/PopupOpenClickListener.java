/*
 * Opens the position picker popup at the bottom of the screen, anchored to the clicked view, and
 * shows the shadow behind it. It then attaches fresh cancel and dismiss handlers that close the
 * popup the same way.
 */
package com.norlanix.client.module.trade;

import android.view.Gravity;
import android.view.View;

class PopupOpenClickListener implements View.OnClickListener {

    final LimitFragment fragment;

    PopupOpenClickListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        fragment.shadow.setVisibility(View.VISIBLE);
        // New handlers replace the old ones on each open. Both reach the fragment through this
        // listener.
        fragment.cancel.setOnClickListener(new PopupCancelClickListener(this));
        fragment.dismiss.setOnClickListener(new PopupDismissClickListener(this));
    }
}
