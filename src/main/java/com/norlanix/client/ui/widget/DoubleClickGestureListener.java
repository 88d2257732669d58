/*
 * Gesture callbacks for a title bar. A double tap calls the bar's double-click listener when one
 * is set, and fling and scroll keep the default behaviour.
 */
package com.norlanix.client.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleClickGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TitleBar titleBar;

    DoubleClickGestureListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * Reports the double tap as handled even when no double-click listener is set.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(this.titleBar.onDoubleClickListener != null) {
            this.titleBar.onDoubleClickListener.onDoubleClick();
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * Returning true marks the down event as consumed. SimpleOnGestureListener returns false here,
     * and a touch handler that passes on the detector's result would then not receive the rest of
     * the gesture, including the second tap.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}
