/*
 * Key handler for a popup menu. When the menu is open, the back key closes it and reports this to
 * the menu listener as an outside click.
 */
package com.norlanix.client.ui.widget;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final PopupMenuView menuView;

    PopupKeyListener(PopupMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // 4 is KeyEvent.KEYCODE_BACK
        if((keyCode == 4) && (this.menuView.isMenuShowing())) {
            this.menuView.hideMenu();
            this.menuView.menuListener.onSpinnerOutSideClicked();
            handled = true;
        }

        // Returning false for other keys, or for back while the menu is closed, leaves the key to
        // the normal key handling.
        return handled;
    }
}
