/*
 * Scroll listener for the live room list. A fling hides the master and prompt views and keeps the
 * tab bar shown, and the scroll position decides whether timed refresh is allowed.
 */
package com.norlanix.client.module.discovery;

import android.view.View;
import android.widget.AbsListView;

class LiveRoomListScrollListener implements AbsListView.OnScrollListener {


    LiveRoomListScrollListener(LiveActivity activity) {
        this.liveActivity = activity;
    }

    private final LiveActivity liveActivity;


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            liveActivity.master_layout.setVisibility(View.GONE);
            liveActivity.tab_Layout.setVisibility(View.VISIBLE);
            liveActivity.prompt.setVisibility(View.GONE);

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // isTimerRefash is true only while the first visible row is row 0, that is, while the list
        // is scrolled to the top.
        if (firstVisibleItem == 0) {
            liveActivity.isTimerRefash = true;
        } else {
            liveActivity.isTimerRefash = false;
        }
    }
}
