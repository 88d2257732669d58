/*
 * Turns a single ListViewState into calls on a pull-to-refresh list and on an error mask laid over
 * it. The constructor hooks listener objects into both views and hands each one this controller;
 * the setters fill in the listener fields afterwards. setViewState is then called with each new
 * state. Either view may be null, and every step checks for that, so a screen with only one of the
 * two can still use the controller.
 */
package com.norlanix.client.ui.widget;

import android.view.View;

/**
 * Drives a PullRefreshView and the ErrorMaskView over it from one ListViewState. The states are
 * also posted on the EventBus as list events; the ones that concern neither view are left to
 * their subscribers.
 */
public class PullListMaskController {

    static final String TAG = "PullListMaskController";

    final PullRefreshView pullRefreshView;
    final ErrorMaskView maskView;

    /**
     * These fields start null and stay null until the setters are called. The hooks installed in
     * the constructor hold this controller, not these listeners.
     */
    PullRefreshView.RefreshListener refreshListener;
    PullRefreshView.LoadMoreListener footViewListener;
    View.OnClickListener maskClickListener;
    View.OnClickListener retryClickListener;

    public enum ListViewState {
        EMPTY_LOADING, EMPTY_BLANK, EMPTY_RETRY, EMPTY_ERROR, ERROR_DEFAULT, DISMISS_MASK,
        LIST_REFRESH_COMPLETE, LIST_REFRESHING_AND_REFRESH, LIST_NORMAL_HAS_MORE, LIST_NORMAL_NO_MORE,
        LIST_NO_MORE, LIST_LOAD_MORE, LIST_LOAD_END, LIST_LOAD_ERROR, LIST_RETRY, LIST_EMPTY,
        REFRASH_POSITION, ONSCROLL, STOPSCROLL,
        ACTIVITY_LIVE, ACTIVITY_NULL, ACTIVITY_OPEN, CHECK_USER, CHECK_FAIL
    }

    public PullListMaskController(PullRefreshView pullRefreshView, ErrorMaskView maskView) {
        this.pullRefreshView = pullRefreshView;
        this.maskView = maskView;
        if (pullRefreshView != null) {
            pullRefreshView.setRefreshListener(new PullListRefreshListener(this));
            pullRefreshView.setLoadMoreListener(new PullListLoadMoreListener(this));
        }
        if (maskView != null) {
            maskView.setOnRetryClickListener(new PullListRetryClickListener(this));
            maskView.setOnEmptyClickListener(new PullListMaskClickListener(this));
        }
    }

    public void setRefreshListener(PullRefreshView.RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(PullRefreshView.LoadMoreListener listener) {
        this.footViewListener = listener;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setMaskClickListener(View.OnClickListener listener) {
        this.maskClickListener = listener;
    }

    /**
     * A null state throws NullPointerException at the switch. States that are not listed fall
     * through to the default case and change nothing.
     */
    public void setViewState(ListViewState state) {
        switch (state) {
            case EMPTY_LOADING:
                if (maskView != null) {
                    maskView.setLoadingStatus();
                }
                break;
            case EMPTY_BLANK:
            case LIST_EMPTY:
                // The header is folded before the empty status shows, so a refresh that returned
                // no data leaves no spinning header behind the mask.
                refreshDone();
                if (maskView != null) {
                    maskView.setEmptyStatus();
                }
                break;
            case EMPTY_RETRY:
            case EMPTY_ERROR:
            case ERROR_DEFAULT:
            case LIST_LOAD_ERROR:
                // LIST_LOAD_ERROR is treated as a full-screen error here, not as the footer retry
                // that LIST_RETRY shows.
                refreshDone();
                if (maskView != null) {
                    maskView.setErrorStatus();
                }
                break;
            case DISMISS_MASK:
                dismissMask();
                break;
            case LIST_REFRESH_COMPLETE:
                // Example: a refresh that returned rows sends LIST_REFRESH_COMPLETE. That hides
                // the mask and folds the header, but leaves the footer and the view's hasMore flag
                // as they were.
                dismissMask();
                refreshDone();
                break;
            case LIST_REFRESHING_AND_REFRESH:
                if (pullRefreshView != null) {
                    // The view ignores this if it is already refreshing. Otherwise it scrolls to
                    // the top and calls its refresh listener, which is the hook installed in the
                    // constructor.
                    pullRefreshView.setRefreshing();
                }
                break;
            case LIST_NORMAL_HAS_MORE:
                dismissMask();
                if (pullRefreshView != null) {
                    // Attaches the footer in its normal look and re-enables scroll-triggered
                    // loading. The header is not touched.
                    pullRefreshView.setHasMore(true);
                }
                break;
            case LIST_NORMAL_NO_MORE:
            case LIST_NO_MORE:
            case LIST_LOAD_END:
                dismissMask();
                refreshDone();
                if (pullRefreshView != null) {
                    // Removing the footer together with hasMore false stops any further load-more
                    // from scrolling.
                    pullRefreshView.setHasMore(false);
                }
                break;
            case LIST_LOAD_MORE:
                if (pullRefreshView != null) {
                    // The footer shows loading, and scroll-triggered loads stay blocked until a
                    // later has-more, no-more or completion call on the view.
                    pullRefreshView.showLoadingMore();
                }
                break;
            case LIST_RETRY:
                refreshDone();
                if (pullRefreshView != null) {
                    // The footer offers a retry, and automatic loading stops until a later
                    // has-more or no-more state clears the retry flag.
                    pullRefreshView.showLoadMoreRetry();
                }
                break;
            default:
                // Event-only states (scrolling, positions, activity banner, user checks) do not
                // change the list or the mask.
                break;
        }
    }

    private void dismissMask() {
        if (maskView != null) {
            maskView.setVisibleGone();
        }
    }

    private void refreshDone() {
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete();
        }
    }
}
