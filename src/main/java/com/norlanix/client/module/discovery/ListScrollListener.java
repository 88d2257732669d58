/*
 * Scroll listener for the live activity's list. A fling hides the master bar and the prompt and
 * shows the tab layout. Every scroll callback records whether the list is at its top.
 */
package com.norlanix.client.module.discovery;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final LiveActivity activity;

    ListScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            activity.master_layout.setVisibility(View.GONE);
            activity.tab_Layout.setVisibility(View.VISIBLE);
            activity.prompt.setVisibility(View.GONE);
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // isTimerRefash is true only while the first row is the first visible item, and it is
        // recomputed on each scroll callback.
        if (firstVisibleItem == 0) {
            activity.isTimerRefash = true;
        } else {
            activity.isTimerRefash = false;
        }
    }
}
