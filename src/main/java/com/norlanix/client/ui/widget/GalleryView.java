package com.norlanix.client.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * Gallery that advances itself on a timer, but only while it is visible, started, not being
 * touched and the user is present.
 */
public class GalleryView extends Gallery {
    private static final String TAG = GalleryView.class.getSimpleName();
    private static final int DEFAULT_INTERVAL = 3000; /** 3 seconds. */
    private final int FLIP_MSG = 1;

    int mFlipInterval = DEFAULT_INTERVAL;
    private boolean mAutoStart = false;
    boolean mRunning = false;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mTouching = false;
    boolean mUserPresent = true;
    private final BroadcastReceiver mReceiver = new ScreenStateReceiver(this);

    private final Handler mHandler = new GalleryFlipHandler(this);

    public GalleryView(Context context) {
        super(context);
    }

    public GalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger moving right (e2 to the right of e1) goes to the previous item. Any fling moves
        // exactly one item, whatever its velocity.
        int kc = e1.getX() - e2.getX() < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(kc, null);
        // Returning true consumes the fling, so the Gallery's own momentum scroll does not run.
        return true;
    }

    /**
     * Shows the next child.
     */
    final void showNext() {
        onScroll(null, null, 1, 0);
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    /**
     * How long to wait before flipping to the next view
     *
     * @param milliseconds
     *            time in milliseconds
     */
    public void setFlipInterval(int milliseconds) {
        // Takes effect from the next posted message; a flip already pending keeps its old delay.
        mFlipInterval = milliseconds;
    }

    /**
     * Start a timer to cycle through child views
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

    final void updateRunning() {
        updateRunning(true);
    }

    /**
     * Internal method to start or stop dispatching flip {@link Message} based
     * on {@link #mVisible}, {@link #mStarted}, {@link #mTouching} and
     * {@link #mUserPresent} state.
     *
     * @param flipNow
     *            Currently unused. If omitted, defaults to true.
     */
    final void updateRunning(boolean flipNow) {
        // Check if we can keep flipping
        boolean running = mVisible && mStarted && !mTouching && mUserPresent;
        // Posting and removing happen only when the state changes, so repeated calls never queue a
        // second FLIP_MSG.
        if (running != mRunning) {
            if (running) {
                Message msg = mHandler.obtainMessage(FLIP_MSG);
                // The first flip comes a full interval after running begins, e.g. 3000 ms with the
                // default.
                mHandler.sendMessageDelayed(msg, mFlipInterval);
            } else {
                mHandler.removeMessages(FLIP_MSG);
            }
            mRunning = running;
        }
    }

    /**
     * <p>
     * Notifies the flipper that this {@link View} has been detached from a
     * window.
     * </p>
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        // Must pair with the registration in onAttachedToWindow. Unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(mReceiver);
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int b) {
        super.onWindowVisibilityChanged(b);
        // INVISIBLE and GONE both pause flipping.
        mVisible = b == View.VISIBLE;
        updateRunning(false);
    }

    /**
     * <p>
     * Notifies the flipper that this {@link View} has been attached to a window.
     * </p>
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listen for broadcasts related to user-presence
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        getContext().registerReceiver(mReceiver, filter);

        // autoStart is only read here, so changing it while attached starts nothing.
        if (mAutoStart) {
            // Automatically start when requested
            startFlipping();
        }
    }

    /**
     * Returns true if the child views are flipping.
     */
    public boolean isFlipping() {
        // Reports the request, not whether a flip is actually scheduled (mRunning).
        return mStarted;
    }

    /** Set if this view automatically calls {@link #startFlipping()} when it
     * becomes attached to a window.
     */
    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    /** Returns true if this view automatically calls {@link #startFlipping()}
     * when it becomes attached to a window.
     */
    public boolean isAutoStart() {
        return mAutoStart;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pause starts only if flipping was running. MOVE keeps it; any other action, such as
        // UP or CANCEL, ends it.
        if (ev.getAction() == ev.ACTION_DOWN) {
            if (mRunning) {
                mTouching = true; // Pause auto-flipping whilst user touches
                // screen
                updateRunning();
            }
        } else if (ev.getAction() != ev.ACTION_MOVE) {
            if (mTouching) {
                mTouching = false; // Resume auto-flipping after user touch
                // screen
                updateRunning();
            }
        }
        // The event is always passed on, so swipes still reach the Gallery.
        return super.dispatchTouchEvent(ev);
    }


}
