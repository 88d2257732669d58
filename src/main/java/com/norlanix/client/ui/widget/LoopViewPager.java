package com.norlanix.client.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Banner pager that moves to the next page on a timer, but only while it is shown, started and
 * not being touched. The adapter gives it a long run of pages, so next always exists.
 */
public class LoopViewPager extends ViewPager {
    private static final int DEFAULT_INTERVAL = 3000; /** 3 seconds. */
    private static final int FLIP_MSG = 1;

    int mFlipInterval = DEFAULT_INTERVAL;
    private boolean mAutoStart = false;
    boolean mRunning = false;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mTouching = false;

    private final Handler mHandler = new FlipHandler(this);

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the next page.
     */
    final void showNext() {
        if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    /**
     * Set if this view calls {@link #startFlipping()} by itself when it is attached to a window.
     */
    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    /**
     * Start a timer to cycle through the pages
     */
    public void startFlipping() {
        mStarted = true;
        updateRunning();
    }

    /**
     * No more flips
     */
    public void stopFlipping() {
        mStarted = false;
        updateRunning();
    }

    private void updateRunning() {
        boolean running = mVisible && mStarted && !mTouching;
        // Messages are posted or removed only on a change, so one FLIP_MSG is queued at most.
        if (running != mRunning) {
            if (running) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(FLIP_MSG), mFlipInterval);
            } else {
                mHandler.removeMessages(FLIP_MSG);
            }
            mRunning = running;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoStart) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the pager pauses flipping until it is lifted.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRunning) {
                mTouching = true;
                updateRunning();
            }
        } else if (ev.getAction() != MotionEvent.ACTION_MOVE) {
            if (mTouching) {
                mTouching = false;
                updateRunning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
