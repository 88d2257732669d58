/*
 * Stand-in for the handmark Android-PullToRefresh library (not served by any registry): a small
 * working pull-to-refresh. A vertical LinearLayout holds a header, the refreshable view made by
 * the subclass (createRefreshableView) and a footer. Dragging down while the view is at its start
 * (isReadyForPullStart), or up while at its end (isReadyForPullEnd), as the Mode permits, opens
 * the header or footer; released far enough it starts a refresh and calls the listener, which
 * ends it with onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** A drag moves the header or footer by this fraction of the finger's way. */
    private static final float FRICTION = 2.0f;

    public final T refreshableView;

    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int refreshSize;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private boolean refreshing;
    private boolean beingDragged;
    /** PULL_FROM_START or PULL_FROM_END while a pull or a refresh is on. */
    private Mode currentPull;
    private float initialY;
    private int pullSize;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshSize = (int) (48 * context.getResources().getDisplayMetrics().density);

        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        refreshableView = createRefreshableView(context, attrs);

        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its start, so a downward drag pulls. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its end, so an upward drag pulls. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh from the start (from the end when the mode only pulls from the end) and
     * calls the listener, as a released pull would.
     */
    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        currentPull = mode.permitsPullFromEnd() && !mode.permitsPullFromStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        startRefreshing();
    }

    /**
     * Ends the refresh: the header or footer closes.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        currentPull = null;
        setPullSize(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfPulling(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfPulling(event.getY());
                }
                if (beingDragged) {
                    float distance = (event.getY() - initialY) / FRICTION;
                    if (currentPull == Mode.PULL_FROM_END) {
                        distance = -distance;
                    }
                    setPullSize(Math.max(0, Math.round(distance)));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (pullSize >= refreshSize && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        currentPull = null;
                        setPullSize(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isPullEnabled() {
        return isEnabled() && mode != Mode.DISABLED && !refreshing;
    }

    private void startDragIfPulling(float y) {
        float diff = y - initialY;
        if (diff > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            beingDragged = true;
            currentPull = Mode.PULL_FROM_START;
        } else if (diff < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            beingDragged = true;
            currentPull = Mode.PULL_FROM_END;
        }
        if (beingDragged) {
            initialY = y;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        setPullSize(refreshSize);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentPull == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * Opens the header (pull from start) or footer (pull from end) to size pixels, with the text
     * for the state: pulling, ready to release, refreshing.
     */
    private void setPullSize(int size) {
        pullSize = size;
        boolean fromEnd = currentPull == Mode.PULL_FROM_END;
        TextView shown = fromEnd ? footerView : headerView;
        TextView hidden = fromEnd ? headerView : footerView;
        if (refreshing) {
            shown.setText(fromEnd ? "正在加载..." : "正在刷新...");
        } else if (size >= refreshSize) {
            shown.setText(fromEnd ? "松开加载更多" : "松开立即刷新");
        } else {
            shown.setText(fromEnd ? "上拉加载更多" : "下拉刷新");
        }
        shown.getLayoutParams().height = size;
        hidden.getLayoutParams().height = 0;
        shown.requestLayout();
        hidden.requestLayout();
    }
}
