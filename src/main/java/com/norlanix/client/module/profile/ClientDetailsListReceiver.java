/*
 * Handles the reply to a customer list request for ClientDetailsActivity. It turns the result code
 * and model into adapter updates and a list view state. The refresh flag set at construction
 * decides whether the rows go through addData or moreData. The size of the batch decides whether
 * further pages are offered.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetCusInfoListModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;

class ClientDetailsListReceiver implements IResultReceiver {
    final ClientDetailsActivity activity;
    final boolean refresh;

    ClientDetailsListReceiver(ClientDetailsActivity clientDetailsActivity, boolean b) {
        activity = clientDetailsActivity;
        refresh = b;
    }

    public final void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // Refresh-complete is set first on every success, so the pull indicator stops even
            // when the data then proves empty.
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
            GetCusInfoListModel customerModel = (GetCusInfoListModel) resultData;
            LogUtil.debug(ClientDetailsActivity.TAG, "\u5566\u5566\u5566\u5566");
            // A missing model, item or customer list counts as empty and shows the blank state;
            // initDataShow and the adapter are not touched in that case.
            if (customerModel == null || customerModel.getItem() == null || customerModel.getItem().getCusList() == null) {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                LogUtil.log(ClientDetailsActivity.TAG, "SystemMessageList null ===");
                return;
            } else {
                activity.initDataShow(customerModel);
                // A refresh, meaning page 1 from a pull, goes through addData; a later page goes
                // through moreData.
                if (refresh) {
                    activity.mAdapter.addData((ArrayList) customerModel.getItem().getCusList());
                } else {
                    activity.mAdapter.moreData((ArrayList) customerModel.getItem().getCusList());
                }
                // A batch under 20 rows ends paging, and 20 or more keeps load-more enabled. A
                // final page of exactly 20 therefore leads to one more load attempt.
                if (customerModel.getItem().getCusList().size() < 20) {
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                    return;
                } else {
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                    return;
                }
            }
        } else {
            // Any non-zero result code shows the retry state and leaves the adapter as it was.
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
            LogUtil.log(ClientDetailsActivity.TAG, "SystemMessageList Http no ===");
            return;
        }
    }
}
