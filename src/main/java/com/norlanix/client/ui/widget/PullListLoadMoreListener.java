/*
 * Load-more callback for a pull-to-refresh list. It switches the list to its loading-more display,
 * then passes the request to the controller's footer listener and logs whether that listener was
 * set.
 */
package com.norlanix.client.ui.widget;

import com.norlanix.client.util.LogUtil;

class PullListLoadMoreListener implements PullRefreshView.LoadMoreListener {
    final PullListMaskController controller;

    PullListLoadMoreListener(PullListMaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadMore() {
        // The loading display is shown before the listener check, so it appears whether or not
        // anything handles the request.
        this.controller.pullRefreshView.showLoadingMore();
        if(this.controller.footViewListener != null) {
            LogUtil.d(PullListMaskController.TAG, "PullListMaskController mFootViewListener  != null");
            this.controller.footViewListener.onLoadMore();
        }
        else {
            LogUtil.d(PullListMaskController.TAG, "PullListMaskController mFootViewListener  = null");
        }
    }
}
