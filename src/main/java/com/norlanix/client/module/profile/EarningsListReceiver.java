/*
 * Applies an earnings trade list reply to EarningsActivity. It stores the model as mModels, pushes
 * the agent income summary to initDataShow, feeds the trade rows to the adapter and picks the list
 * view state. The refresh flag chosen at construction selects addData or moreData.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetCusTradeListModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;

class EarningsListReceiver implements IResultReceiver {
    final EarningsActivity activity;
    final boolean refresh;

    EarningsListReceiver(EarningsActivity earningsActivity, boolean b) {
        activity = earningsActivity;
        refresh = b;
    }

    public final void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // Refresh-complete is set on every success first, so the pull indicator stops before
            // the model is inspected.
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
            GetCusTradeListModel getCusTradeListModel = (GetCusTradeListModel) resultData;
            // The agent income is required as well as the trade list, so a reply with rows but no
            // income still shows the blank state.
            if (getCusTradeListModel == null || getCusTradeListModel.getItem() == null || getCusTradeListModel.getItem().getCusTradeList() == null || getCusTradeListModel.getItem().getAgentIncome() == null) {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                LogUtil.log(EarningsActivity.TAG, "SystemMessageList null ===");
                return;
            }
            // mModels is only overwritten on a complete reply, so the deposit dialog keeps reading
            // the last good data after a failed load.
            activity.mModels = getCusTradeListModel;
            activity.initDataShow(activity.mModels.getItem().getAgentIncome());
            if (refresh) {
                activity.mAdapter.addData((ArrayList) activity.mModels.getItem().getCusTradeList());
            } else {
                activity.mAdapter.moreData((ArrayList) activity.mModels.getItem().getCusTradeList());
            }
            // Fewer than 20 rows marks the end of the list. For example, 7 rows shows no-more,
            // while 20 rows keeps load-more on.
            if (activity.mModels.getItem().getCusTradeList().size() < 20) {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                return;
            } else {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                return;
            }
        } else {
            // Non-zero codes show the retry state and leave mModels and the adapter as they were.
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
            LogUtil.log(EarningsActivity.TAG, "SystemMessageList Http no ===");
            return;
        }
    }
}
