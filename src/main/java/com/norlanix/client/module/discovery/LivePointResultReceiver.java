/*
 * Merges a page of live points, each entry itself a list of items, into the activity's
 * livePointList and updates the point mask. Refresh receivers clear earlier entries, while
 * load-more receivers append. The final state depends on whether the merged list is empty and on
 * the page size.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import java.util.List;

class LivePointResultReceiver implements IResultReceiver {
    final LiveActivity activity;
    final boolean refresh;

    LivePointResultReceiver(LiveActivity activity, boolean isRefresh) {
        this.activity = activity;
        refresh = isRefresh;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Runs on every result so the pull indicator stops even after a failed request.
        activity.viewPointList.onRefreshComplete();
        if (resultCode == 0) {
            activity.pointMaskController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
            LivePointModel dataModel = (LivePointModel) resultData;
            // EMPTY_BLANK is set again below once the page has been merged into the list.
            if (dataModel != null && dataModel.getItem() != null && dataModel.getItem().size() == 0) {
                activity.pointMaskController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
            }
            if (dataModel != null && dataModel.getItem() != null) {
                List<List<LivePointModel.ItemBean>> dataModels = dataModel.getItem();
                if (refresh) {
                    activity.livePointList.clear();
                }
                activity.livePointList.addAll(dataModels);
                activity.livePointAdapter.notifyDataSetChanged();
                // Reset to has-more first, so the checks below only need to override it.
                activity.pointMaskController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                if (activity.livePointList.isEmpty()) {
                    activity.pointMaskController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                } else if (dataModels.size() < 10) {
                    activity.pointMaskController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                }
            }
        }
    }
}
