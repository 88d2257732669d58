/*
 * Handles a page of the live order list. It stops the pull indicator and starts from LIST_NO_MORE.
 * On success it clears the rows for a refresh or appends them for load-more, then picks the final
 * mask state from the merged list and the page size.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.LiveOrderModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import java.util.List;

class LiveListResultReceiver implements IResultReceiver {
    final LiveActivity activity;
    final boolean refresh;

    LiveListResultReceiver(LiveActivity activity, boolean isRefresh) {
        this.activity = activity;
        refresh = isRefresh;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        activity.liveList.onRefreshComplete();
        // Set before the result code is checked, so a failed request leaves the list showing that
        // there is no more data.
        activity.mLiveListViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
        if (resultCode == 0) {
            LiveOrderModel returnObject = (LiveOrderModel) resultData;
            // An empty page gets EMPTY_BLANK here, and the branch below sets it again as the
            // final state while the whole list is empty.
            if (returnObject != null && returnObject.getItem() != null && returnObject.getItem().size() == 0) {
                activity.mLiveListViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
            }
            if (returnObject != null && returnObject.getItem() != null) {
                if (refresh) {
                    activity.liveListData.clear();
                }
                List<LiveOrderModel.ItemBean> models = returnObject.getItem();
                activity.liveListData.addAll(models);
                activity.liveListAdapter.notifyDataSetChanged();
                activity.mLiveListViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                if (activity.liveListData.isEmpty()) {
                    activity.mLiveListViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                } else if (models.size() < 10) {
                    activity.mLiveListViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                }
            } else {
                // A successful response with no model or no item list is treated as the end of the
                // data.
                activity.mLiveListViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
            }
        }
    }
}
