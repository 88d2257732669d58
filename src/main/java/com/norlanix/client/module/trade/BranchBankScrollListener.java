/*
 * Loads the next page of branch banks when scrolling stops at the last row. onScroll keeps the
 * last visible index in activity.visibleLastIndex and onScrollStateChanged reads it once the list
 * is idle.
 */
package com.norlanix.client.module.trade;

import android.widget.AbsListView;

class BranchBankScrollListener implements AbsListView.OnScrollListener {
    final BranchBankActivity activity;

    BranchBankScrollListener(BranchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && activity.visibleLastIndex == activity.adapter.getCount() - 1) {
            // Paging needs at least 15 rows; e.g. 8 rows stop here. page is incremented before
            // initData receives it.
            if (activity.adapter.getCount() >= 15) {
                activity.initData(++activity.page);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        activity.visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }
}
