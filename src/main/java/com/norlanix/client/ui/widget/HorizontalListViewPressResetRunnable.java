/*
 * Ends a tap on a horizontal list by resetting the touch mode to -1 and clearing the pressed state
 * of both the list and the pressed child. It runs the pending tap action unless the list data has
 * changed, then drops the list's reference to this reset.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

class HorizontalListViewPressResetRunnable implements Runnable {
    final HorizontalListView listView;
    final View pressedView;
    final HorizontalListView.PressedStateRunnable tapRunnable;

    HorizontalListViewPressResetRunnable(HorizontalListView listView, View pressedView,
                                         HorizontalListView.PressedStateRunnable tapRunnable) {
        this.listView = listView;
        this.pressedView = pressedView;
        this.tapRunnable = tapRunnable;
    }

    @Override
    public void run() {
        listView.mTouchMode = -1;
        listView.setPressed(false);
        pressedView.setPressed(false);
        // The pressed states above are cleared even when the tap action is skipped here.
        if (!listView.mDataChanged) {
            tapRunnable.run();
        }
        // This is cleared last, so the list holds no pending reset once this one has finished.
        listView.mTouchModeReset = null;
    }
}
