/*
 * Merges one page of the interaction list into the activity's data and sets the pull list's mask
 * state. A refresh receiver clears the old rows first, while a load-more receiver appends. In
 * either case the list's pull animation is completed before anything else.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.LiveInteractionModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import java.util.List;

class InteractListResultReceiver implements IResultReceiver {
    final LiveActivity activity;
    final boolean refresh;

    InteractListResultReceiver(LiveActivity activity, boolean isRefresh) {
        this.activity = activity;
        refresh = isRefresh;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Called first so the pull indicator stops even when the request failed.
        activity.interactList.onRefreshComplete();
        if (resultCode == 0) {
            // Failures skip this whole block, so the mask keeps its previous state.
            activity.interactMaskController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
            LiveInteractionModel dataModel = (LiveInteractionModel) resultData;
            // EMPTY_BLANK is applied again below, after the page has been added, when the list is
            // still empty.
            if (dataModel != null && dataModel.getItem() != null && dataModel.getItem().size() == 0) {
                activity.interactMaskController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
            }
            if (dataModel != null && dataModel.getItem() != null) {
                List<List<LiveInteractionModel.ItemBean>> dataModels = dataModel.getItem();
                if (refresh) {
                    activity.interactListData.clear();
                }
                activity.interactListData.addAll(dataModels);
                activity.interactListAdapter.notifyDataSetChanged();
                activity.interactMaskController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                if (activity.interactListData.isEmpty()) {
                    activity.interactMaskController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                } else if (dataModels.size() < 10) {
                    activity.interactMaskController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                }
            }
        }
    }
}
