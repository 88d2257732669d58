/*
 * Handles one page of history bills for BillActivity's turnover list, appending rather than
 * replacing so successive pages accumulate in activity.list behind historyAdapter. The loading
 * layout passed in is hidden on every reply. An empty combined list switches to EMPTY_BLANK, while
 * an empty page after earlier data shows a no-more toast. Error replies with non-null data and
 * code 2 or 6 close the application and open LoginActivity.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.HistoryTradeListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

/**
 * 历史账单数据回调
 */
class HistoryTradeResultReceiver implements IResultReceiver {
    final BillActivity activity;
    final LinearLayout layout;

    HistoryTradeResultReceiver(BillActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            layout.setVisibility(View.INVISIBLE);
            HistoryTradeListModel historyTradeListModel = (HistoryTradeListModel) resultData;
            if (historyTradeListModel != null && historyTradeListModel.getItem() != null) {

                activity.turnOverNullMask.setVisibility(View.INVISIBLE);

                // Appends, so rows from earlier pages stay in activity.list until the activity
                // clears it.
                activity.list.addAll(historyTradeListModel.getItem());

                // Set to complete first, then overridden when nothing has loaded at all. For
                // example, a first page of 0 items leaves EMPTY_BLANK, while a later page of 0
                // items after 20 loaded rows keeps the list and shows the toast.
                activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                if (activity.list.size() == 0) {
                    activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                } else if (historyTradeListModel.getItem().size() == 0) {
                    View view = activity.turnOverListvView.getChildAt(activity.turnOverListvView.getChildCount() - 1);
                    ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "没有更多");
                }
                // Notified after the append so the adapter redraws the combined list.
                activity.historyAdapter.notifyDataSetChanged();
            }
        } else {
            layout.setVisibility(View.INVISIBLE);
            // An error with null resultData only hides the layout, and codes other than 2 and 6 do
            // nothing more.
            if (resultData != null) {
                if (resultCode == 2) {
                    if (activity == null || activity.isFinishing()) {
                        LogUtil.error(BillActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
                } else if (resultCode == 6) {
                    if (activity == null || activity.isFinishing()) {
                        LogUtil.error(BillActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
                }
            }
        }
        LogUtil.debug(BillActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
