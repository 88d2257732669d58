/*
 * A ListView with a pull-down header for refreshing and a footer that loads further pages. Touch
 * events move the header by changing its top padding and step it through done, pull, release and
 * refreshing. Releasing past the header height calls the refresh listener, and onRefreshComplete
 * folds the header back. The list listens to its own scrolling: once the last row shows and the
 * flags allow, it calls the load-more listener once. The owner then reports the outcome through
 * setHasMore, loadMoreCompleted or showLoadMoreRetry.
 */
package com.norlanix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.util.ViewUtils;

/**
 * 下拉刷新、上拉加载更多的列表
 */
public class PullRefreshView extends ListView implements AbsListView.OnScrollListener {

    /**
     * STATE_REFRESHING blocks both a new pull (through canPull) and setRefreshing until
     * resetHeader returns the header to STATE_DONE.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * The header follows the finger at a third of its distance.
     */
    private static final int PULL_RATIO = 3;

    private View mHeaderView;
    private ImageView mHeaderArrow;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    /**
     * Measured once in init. A top padding of minus this height hides the header, and a scaled
     * pull of at least this many pixels switches it to release.
     */
    private int mHeaderHeight;
    private int mHeaderState = STATE_DONE;

    /**
     * mStartY is the Y where the current pull started, mTracking says whether this gesture may
     * move the header, and mPulled says whether it actually did.
     */
    private float mStartY;
    private boolean mTracking;
    private boolean mPulled;

    private RefreshListener mRefreshListener;
    private OnScrollListener mScrollListener;

    LoadAndRetryBar mFootView;
    LoadMoreListener mFootViewListener;
    /**
     * Lets attachFoot and detachFoot add or remove the footer only when needed, so it is never
     * added twice.
     */
    private boolean mFootAttached;

    /**
     * Loads the next page by itself when the last row shows; the footer is then tapped only to
     * retry.
     */
    boolean isAutoLoading = true;
    /**
     * Cleared while a page loads, so scrolling asks for one page at a time.
     */
    boolean isCanLoadMore = true;
    /**
     * Set after a failed load; the footer then offers a retry instead of loading by itself.
     */
    boolean isNeedRetry = false;
    /**
     * Pages are loaded only after the owner has said that there are more.
     */
    private boolean hasMore = false;

    public PullRefreshView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated with the list as its parent but not attached to it, so the header gets layout
        // params that suit the list.
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.vw_pull_refresh_header, this, false);
        mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.pull_header_arrow);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_header_progress);
        mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_header_text);
        // The header is measured here, before any layout pass, because its height is needed at
        // once to hide it.
        ViewUtils.measureView(mHeaderView);
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        // Added as a header that cannot be selected, so it sits at position 0 and is included in
        // the item totals passed to onScroll.
        addHeaderView(mHeaderView, null, false);
        resetHeader();

        mFootView = new LoadAndRetryBar(context);
        mFootView.setOnRetryClickListener(new PullRefreshFootClickListener(this));

        // super is called because the overridden setOnScrollListener only stores an outside
        // listener, and the list itself must receive scroll events to load more.
        super.setOnScrollListener(this);
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mFootViewListener = listener;
    }

    /**
     * The list listens to its own scrolling for loading more, so an outside listener is called
     * from there.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 列表是否在顶部
     */
    public boolean isScroolToTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        // An empty list counts as at the top. Otherwise position 0 must be first and its top must
        // not sit above the list's top padding.
        return getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop();
    }

    /**
     * Shows the header as refreshing and calls the refresh listener, as a pull would.
     */
    public void setRefreshing() {
        if (mHeaderState == STATE_REFRESHING) {
            return;
        }
        // Scrolls to the header first so the refreshing header is on screen.
        setSelection(0);
        startRefresh();
    }

    /**
     * 刷新完成，收起头部
     */
    public void onRefreshComplete() {
        if (mHeaderState != STATE_DONE) {
            resetHeader();
        }
    }

    /**
     * 底部显示正在加载
     */
    public void showLoadingMore() {
        attachFoot();
        mFootView.showLoadingBar();
        // A load started by the owner also blocks the scroll-triggered load until a completion,
        // has-more or no-more call.
        isCanLoadMore = false;
    }

    /**
     * 加载更多完成，可以再次加载
     */
    public void loadMoreCompleted() {
        isCanLoadMore = true;
        isNeedRetry = false;
        // When hasMore is false the footer is left as it is, and only the two flags are reset.
        if (hasMore) {
            mFootView.showNormal();
        }
    }

    /**
     * 是否还有更多数据
     */
    public void setHasMore(boolean more) {
        // Both flags are cleared in either case, so a has-more or no-more answer always ends a
        // pending load or retry.
        hasMore = more;
        isCanLoadMore = true;
        isNeedRetry = false;
        if (more) {
            attachFoot();
            mFootView.showNormal();
        } else {
            detachFoot();
        }
    }

    /**
     * 加载失败，底部显示重试
     */
    public void showLoadMoreRetry() {
        isNeedRetry = true;
        isCanLoadMore = false;
        attachFoot();
        mFootView.showRetry();
    }

    private void attachFoot() {
        if (!mFootAttached) {
            addFooterView(mFootView, null, false);
            mFootAttached = true;
        }
    }

    private void detachFoot() {
        if (mFootAttached) {
            removeFooterView(mFootView);
            mFootAttached = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPulled = false;
                mTracking = canPull();
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that began mid-list becomes a pull once the list reaches its top.
                // mStartY restarts there so the offset counts from that point.
                if (!mTracking && canPull()) {
                    mTracking = true;
                    mStartY = ev.getY();
                }
                if (mTracking) {
                    // Example with a header 120 px tall: a finger 150 px below mStartY gives an
                    // offset of 50, a padding of -70, 50 px of header showing, and the pull state.
                    // At 360 px the offset reaches 120 and the state turns to release.
                    int offset = (int) ((ev.getY() - mStartY) / PULL_RATIO);
                    if (offset > 0) {
                        mPulled = true;
                        setHeaderPadding(offset - mHeaderHeight);
                        updateHeaderState(offset >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
                        // Keeps the header row in view while its padding grows. Returning true
                        // stops the list from also scrolling with this move.
                        setSelection(0);
                        return true;
                    } else if (mHeaderState != STATE_DONE) {
                        // Moving back to or above the start point folds the header away, which
                        // cancels the pull before release.
                        resetHeader();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                // Only a release in STATE_RELEASE starts a refresh. A header that is already
                // refreshing is left alone.
                if (mHeaderState == STATE_RELEASE) {
                    startRefresh();
                } else if (mHeaderState == STATE_PULL) {
                    resetHeader();
                }
                if (mPulled) {
                    // The pull ends here; the list must not take the release as a tap on a row.
                    mPulled = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        // A pull needs a refresh listener, no refresh already running, and the list at its top.
        return mRefreshListener != null && mHeaderState != STATE_REFRESHING && isScroolToTop();
    }

    private void startRefresh() {
        // A padding of 0 shows the whole header while the refresh runs.
        setHeaderPadding(0);
        mHeaderState = STATE_REFRESHING;
        mHeaderArrow.setVisibility(View.GONE);
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderText.setText(R.string.pull_refresh_refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void resetHeader() {
        // A negative padding equal to the header height hides the header completely above the
        // first row.
        setHeaderPadding(-mHeaderHeight);
        mHeaderState = STATE_DONE;
        mHeaderArrow.setVisibility(View.VISIBLE);
        mHeaderArrow.setRotation(0);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderText.setText(R.string.pull_refresh_pull);
    }

    private void updateHeaderState(int state) {
        // Returning early for an unchanged state avoids resetting the arrow and text on every move
        // event.
        if (state == mHeaderState) {
            return;
        }
        mHeaderState = state;
        if (state == STATE_RELEASE) {
            mHeaderArrow.setRotation(180);
            mHeaderText.setText(R.string.pull_refresh_release);
        } else {
            mHeaderArrow.setRotation(0);
            mHeaderText.setText(R.string.pull_refresh_pull);
        }
    }

    private void setHeaderPadding(int top) {
        mHeaderView.setPadding(mHeaderView.getPaddingLeft(), top, mHeaderView.getPaddingRight(),
                mHeaderView.getPaddingBottom());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The outside listener is called before the load check, on every scroll callback.
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The last row (the footer) is on screen: ask for the next page once.
        if (mFootViewListener != null && hasMore && isAutoLoading && isCanLoadMore && !isNeedRetry
                && mHeaderState != STATE_REFRESHING && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Example: 20 rows plus header and footer make totalItemCount 22. If the first visible
            // item is 14 and 8 items show, then 14 + 8 reaches 22 and a load starts. Clearing
            // isCanLoadMore then makes later scroll calls that pass the same position test do
            // nothing.
            mFootView.showLoadingBar();
            isCanLoadMore = false;
            mFootViewListener.onLoadMore();
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
