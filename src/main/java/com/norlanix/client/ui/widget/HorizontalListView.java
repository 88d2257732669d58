/*
 * Lays adapter items out left to right and scrolls them by a single pixel offset, mCurrentX. Each
 * item width is measured once through itemWidth and cached in mItemWidths. Every onLayout rebuilds
 * the children from scratch: it returns old children to the per-view-type recycler, clamps
 * mCurrentX to 0..mMaxX, and adds only the items that overlap the visible window. Drags,
 * OverScroller flings and setSelection all just change mCurrentX and request a layout. A press
 * that never moves past the touch slop becomes an item click after the pressed-state delay.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayDeque;

/**
 * 横向滚动的列表：条目从左到右排开，拖动或快速滑动浏览，点击条目回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Gesture states: REST between gestures, DOWN after a press that has not yet moved past
     * mTouchSlop, SCROLL once it has.
     */
    private static final int TOUCH_MODE_REST = -1;
    private static final int TOUCH_MODE_DOWN = 0;
    private static final int TOUCH_MODE_SCROLL = 1;

    private ListAdapter mAdapter;
    /**
     * Measured width per adapter position. It is cleared whenever the data or adapter changes,
     * since positions may then hold other items.
     */
    private final SparseIntArray mItemWidths = new SparseIntArray();
    /**
     * Scrap views keyed by adapter view type, handed back to getView as convertView.
     */
    private final SparseArray<ArrayDeque<View>> mRecycler = new SparseArray<ArrayDeque<View>>();
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    /**
     * Scroll offset in pixels from the left edge of item 0; onLayout keeps it within 0..mMaxX.
     */
    private int mCurrentX;
    /**
     * Largest offset: total item width minus content width, or 0 when everything fits.
     */
    private int mMaxX;
    /**
     * Adapter position of the leftmost child; child i shows position mFirstPosition + i.
     */
    private int mFirstPosition;
    private float mLastX;
    private float mDownX;
    private int mMotionPosition = INVALID_POSITION;
    private View mMotionView;

    /**
     * TOUCH_MODE_* of the gesture in progress; back to REST once a tap has been handled.
     */
    int mTouchMode = TOUCH_MODE_REST;
    /**
     * Set when the adapter reports a change, until the next layout.
     */
    boolean mDataChanged;
    /**
     * The pending un-press after a tap, or null.
     */
    Runnable mTouchModeReset;

    /**
     * onChanged keeps the scroll offset, which is re-clamped at the next layout, while
     * onInvalidated also returns the list to the start.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            mItemWidths.clear();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mItemWidths.clear();
            mCurrentX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregister first so the old adapter no longer triggers layouts here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Cached widths and scrap views belong to the old adapter, so both are dropped and the
        // list restarts at offset 0.
        mItemWidths.clear();
        mRecycler.clear();
        mCurrentX = 0;
        mDataChanged = true;
        // Old children are removed without going through recycle, because mDataChanged is now set.
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (mAdapter == null) {
            return;
        }
        // The offset of an item is the sum of the widths before it. For example, widths 100, 120,
        // 80 and position 2 give 220. A position past the end stops at the total width, which the
        // next layout clamps to mMaxX.
        int x = 0;
        for (int i = 0; i < position && i < mAdapter.getCount(); i++) {
            x += itemWidth(i);
        }
        mCurrentX = x;
        requestLayout();
    }

    /**
     * Every child is forced to the content height; max(0, ...) keeps the spec valid when padding
     * exceeds the height.
     */
    private int childHeightSpec() {
        return MeasureSpec.makeMeasureSpec(Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom()),
                MeasureSpec.EXACTLY);
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec;
        // A positive fixed width is honoured exactly. WRAP_CONTENT, MATCH_PARENT or missing params
        // are measured unconstrained, so the child picks its own width.
        if (params != null && params.width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, childHeightSpec());
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        // Negative view types get no recycled view.
        ArrayDeque<View> scrap = type >= 0 ? mRecycler.get(type) : null;
        View convert = scrap != null ? scrap.poll() : null;
        View child = mAdapter.getView(position, convert, this);
        // Defaults to wrap width and full height, so measureChild and addViewInLayout have params
        // to read.
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return child;
    }

    private void recycle(View child, int position) {
        int type = mAdapter.getItemViewType(position);
        // Views of a negative type are dropped rather than pooled, matching obtainView.
        if (type < 0) {
            return;
        }
        ArrayDeque<View> scrap = mRecycler.get(type);
        if (scrap == null) {
            scrap = new ArrayDeque<View>();
            mRecycler.put(type, scrap);
        }
        scrap.add(child);
    }

    private int itemWidth(int position) {
        // -1 marks a width not yet measured, since a measured width is never negative.
        int width = mItemWidths.get(position, -1);
        if (width < 0) {
            // A throwaway view measures the item, then goes to the scrap pool so a later
            // obtainView can reuse it.
            View child = obtainView(position);
            measureChild(child);
            width = child.getMeasuredWidth();
            mItemWidths.put(position, width);
            recycle(child, position);
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // Old children go back to the recycler only while the data is unchanged; after a change,
        // their types and positions may no longer match.
        for (int i = 0; !mDataChanged && i < getChildCount(); i++) {
            recycle(getChildAt(i), getFirstVisiblePosition() + i);
        }
        removeAllViewsInLayout();

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int count = mAdapter.getCount();
        int total = 0;
        // Every item is measured, not just the visible ones, because mMaxX needs the total; the
        // cache spares later passes from re-measuring.
        for (int i = 0; i < count; i++) {
            total += itemWidth(i);
        }
        // For example, items totalling 900 px in a 360 px content area give mMaxX 540; with 300 px
        // in total it is 0.
        mMaxX = Math.max(0, total - viewWidth);
        mCurrentX = Math.max(0, Math.min(mCurrentX, mMaxX));

        int x = 0;
        mFirstPosition = -1;
        // x is the item's left edge in content coordinates; the walk stops once x passes the right
        // edge of the window, mCurrentX + viewWidth.
        for (int i = 0; i < count && x < mCurrentX + viewWidth; i++) {
            int width = itemWidth(i);
            // An item overlaps the window if its right edge lies past mCurrentX. For example,
            // mCurrentX 250 with widths 100, 120, 80 skips items 0 and 1 (right edges 100 and 220)
            // and makes item 2 first, placed at paddingLeft - 30.
            if (x + width > mCurrentX) {
                if (mFirstPosition < 0) {
                    mFirstPosition = i;
                }
                View child = obtainView(i);
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                measureChild(child);
                // Content x minus the scroll offset gives the on-screen left, so a partly hidden
                // first item gets a left edge before the padding.
                int childLeft = getPaddingLeft() + x - mCurrentX;
                child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
            x += width;
        }
        // With no items or no content width nothing is added, so the first position falls back to
        // 0.
        if (mFirstPosition < 0) {
            mFirstPosition = 0;
        }
        // Cleared only here, so the next layout recycles these children again.
        mDataChanged = false;
    }

    @Override
    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        // Relies on the children being contiguous positions from mFirstPosition; with no children
        // this gives mFirstPosition - 1.
        return mFirstPosition + getChildCount() - 1;
    }

    private void scrollByPixels(int dx) {
        // Clamps to 0..mMaxX and skips the layout when the offset would not move, for example when
        // dragging further left at offset 0.
        int target = Math.max(0, Math.min(mCurrentX + dx, mMaxX));
        if (target != mCurrentX) {
            mCurrentX = target;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // Each animation frame copies the fling position into mCurrentX and lays out again;
        // postInvalidateOnAnimation keeps frames coming until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            mCurrentX = mScroller.getCurrX();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from a child only once horizontal travel since the down exceeds
        // mTouchSlop; the rest of the gesture then reaches onTouchEvent already in SCROLL mode.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mTouchMode = TOUCH_MODE_SCROLL;
                    // mLastX is reset here so the first scroll step does not jump by the slop
                    // distance.
                    mLastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an adapter the event is not consumed, so it falls through to the parent.
        if (mAdapter == null) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any running fling where it is.
                mScroller.forceFinished(true);
                mDownX = mLastX = ev.getX();
                mTouchMode = TOUCH_MODE_DOWN;
                mMotionView = null;
                mMotionPosition = INVALID_POSITION;
                // Hit-tests children in view coordinates to remember which row and position were
                // pressed, in case this turns out to be a tap.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                            && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) {
                        mMotionView = child;
                        mMotionPosition = getFirstVisiblePosition() + i;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == TOUCH_MODE_DOWN && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mTouchMode = TOUCH_MODE_SCROLL;
                }
                if (mTouchMode == TOUCH_MODE_SCROLL) {
                    // A finger moving right (x growing) gives a negative delta, which scrolls back
                    // toward offset 0.
                    scrollByPixels((int) (mLastX - ev.getX()));
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchMode == TOUCH_MODE_DOWN && mMotionView != null) {
                    // A tap: the row shows pressed for a moment, then the click is reported.
                    if (mTouchModeReset != null) {
                        // A still-pending reset from an earlier tap is removed, so only the latest
                        // one runs.
                        removeCallbacks(mTouchModeReset);
                    }
                    mMotionView.setPressed(true);
                    setPressed(true);
                    // The click runnable is handed to HorizontalListViewPressResetRunnable, which
                    // is posted after the system pressed-state duration.
                    PressedStateRunnable tap = new PressedStateRunnable(mMotionView, mMotionPosition);
                    mTouchModeReset = new HorizontalListViewPressResetRunnable(this, mMotionView, tap);
                    postDelayed(mTouchModeReset, ViewConfiguration.getPressedStateDuration());
                } else {
                    if (mTouchMode == TOUCH_MODE_SCROLL) {
                        // Velocity is in pixels per second, capped at the system maximum. A
                        // rightward swipe is positive, so it is negated to fling toward lower
                        // offsets.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        int velocity = (int) mVelocityTracker.getXVelocity();
                        if (Math.abs(velocity) > mMinFlingVelocity) {
                            // Fling bounds of 0..mMaxX keep the animated offset inside the same
                            // range that onLayout enforces.
                            mScroller.fling(mCurrentX, 0, -velocity, 0, 0, mMaxX, 0, 0);
                            postInvalidateOnAnimation();
                        }
                    }
                    mTouchMode = TOUCH_MODE_REST;
                }
                // The tracker is released at each up and obtained again at the start of the next
                // event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = TOUCH_MODE_REST;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming even when the press missed every
        // child.
        return true;
    }

    /**
     * Reports the click on a tapped row once its pressed state has been shown.
     */
    class PressedStateRunnable implements Runnable {
        private final View view;
        private final int position;

        PressedStateRunnable(View view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void run() {
            // The adapter may have shrunk or been replaced during the delay, so the position is
            // checked again before the click.
            if (mAdapter != null && position < mAdapter.getCount()) {
                performItemClick(view, position, mAdapter.getItemId(position));
            }
        }
    }
}
