/*
 * Debounces load-more requests. Each trigger removes any pending loadmoreTaskRunnable and reposts
 * it 200 ms later, so triggers less than 200 ms apart run the task once.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullRefreshView;
import com.norlanix.client.util.LogUtil;

/**
 * ListView加载更多
 *
 */
class CommodityLoadMoreListener implements PullRefreshView.LoadMoreListener {

    final CommodityDetailActivity activity;

    CommodityLoadMoreListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        LogUtil.i(CommodityDetailActivity.TAG, "onClickFootView ============ ");
        activity.mHandler.removeCallbacks(activity.loadmoreTaskRunnable);
        activity.mHandler.postDelayed(activity.loadmoreTaskRunnable,
                200L);

    }
}
