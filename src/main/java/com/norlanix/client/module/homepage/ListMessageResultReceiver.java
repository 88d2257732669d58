/*
 * Applies one page of notice results to ListMessageActivity's adapter and list controller. The
 * isRefresh flag fixed when the receiver is built decides whether items replace the list through
 * addList or are appended through addMore. The size of the page then decides whether paging
 * continues, and an empty page shows the blank state or ends paging.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.util.ListUtils;

import java.util.ArrayList;

class ListMessageResultReceiver implements IResultReceiver{
    final ListMessageActivity activity;
    final boolean isRefresh;

    ListMessageResultReceiver(ListMessageActivity activity,boolean isRefresh){
        this.activity = activity;
        this.isRefresh = isRefresh;
    }


    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            NoticeListModel noticeListModel = (NoticeListModel) resultData;
            // Set first and then overwritten on every success path below by the final list state.
            activity.controller.setViewState(ListViewState.LIST_REFRESH_COMPLETE);
            if (noticeListModel != null && noticeListModel.getItem() != null
                    && !ListUtils.isEmpty(noticeListModel.getItem())) {
                if (isRefresh) {
                    activity.adapter.addList((ArrayList) noticeListModel.getItem());
                } else {
                    activity.adapter.addMore((ArrayList) noticeListModel.getItem());
                }
                // A page shorter than 20 items is the last one
                if (noticeListModel.getItem().size() < 20) {
                    // For example, a 12-item page ends paging; exactly 20 items keep
                    // LIST_NORMAL_HAS_MORE, and if the next page is empty it sets LIST_NO_MORE.
                    activity.controller.setViewState(ListViewState.LIST_NO_MORE);
                } else {
                    activity.controller.setViewState(ListViewState.LIST_NORMAL_HAS_MORE);
                }
            } else {
                // A successful but null or empty first page shows the blank state; an empty further
                // page ends the paging.
                activity.controller.setViewState(isRefresh ? ListViewState.EMPTY_BLANK : ListViewState.LIST_NO_MORE);
            }
        } else {
            // Any non-zero code shows the retry state, whether the request was for the first page
            // or a later one.
            activity.controller.setViewState(ListViewState.EMPTY_RETRY);
        }
    }
}
