/*
 * A ViewPager whose swipes toward each side can be turned off separately with two flags. With both
 * flags on, touches pass straight through. Otherwise dispatchTouchEvent drops move events whose
 * horizontal travel since the last accepted point goes toward a blocked side, and passes every
 * other event on.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norlanix.client.util.LogUtil;

public class CanotSlidingViewPager extends ViewPager {

    private static final String TAG = CanotSlidingViewPager.class.getSimpleName();

    /**
     * Left means finger travel toward smaller x and right toward larger x, as tested in
     * dispatchTouchEvent.
     */
    private boolean isLeftCanScroll = true;
    private boolean isRightCanScroll = true;
    private float beforeX;

    public CanotSlidingViewPager( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanotSlidingViewPager(Context context) {
        super(context);
        LogUtil.d(TAG, "啦啦啦");
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Starts true so that a dropped move is still reported as handled.
        boolean consumed = true;
        if ((isLeftCanScroll && isRightCanScroll)) {
            consumed = super.dispatchTouchEvent(event);
        } else {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the last accepted point, not from the down point. With beforeX at
                // 100 and left blocked, a move to 80 gives -20 and is dropped, leaving beforeX at
                // 100. A later move to 110 gives +10 and passes if right is allowed.
                float currMoveDistance = event.getX() - beforeX;
                // swallow moves toward a blocked direction
                if ((currMoveDistance < 0 && !isLeftCanScroll) || (currMoveDistance > 0 && !isRightCanScroll))
                    return consumed;
                beforeX = event.getX();
                break;
            }

            // Down, up and other actions, and moves that were not dropped, all reach the normal
            // pager handling.
            consumed = super.dispatchTouchEvent(event);
        }
        return consumed;
    }

    public boolean isLeftCanScroll() {
        return isLeftCanScroll;
    }


    public boolean isRightCanScroll() {
        return isRightCanScroll;
    }

    public void setIsLeftCanScroll(boolean isLeftCanScroll) {
        this.isLeftCanScroll = isLeftCanScroll;
    }

    public void setIsRightCanScroll(boolean isRightCanScroll) {
        this.isRightCanScroll = isRightCanScroll;
    }

}
