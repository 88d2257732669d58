/*
 * Any touch on this view, whatever its action, hides the popup menu, reports an outside click to
 * menuListener and is consumed.
 */
package com.norlanix.client.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class ShareDialogTouchListener implements View.OnTouchListener {
    final PopupMenuView owner;

    ShareDialogTouchListener(PopupMenuView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.hideMenu();
        // There is no null check here, so menuListener must be set before touches arrive.
        owner.menuListener.onSpinnerOutSideClicked();
        return true;
    }
}
