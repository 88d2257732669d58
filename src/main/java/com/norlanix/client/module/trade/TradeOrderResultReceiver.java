/*
 * Handles the trust list reply for BillActivity, replacing trustListView's adapter with a new
 * TradeOrderListAdapter over the returned items. The loading layout passed in is hidden on every
 * reply. An empty item list sets EMPTY_BLANK on the trust controller. Error replies with non-null
 * data and code 2 or 6 close the application and open LoginActivity.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.client.adapter.TradeOrderListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TradeOrderListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import java.util.List;

/**
 * 委托
 */
class TradeOrderResultReceiver implements IResultReceiver {
    final BillActivity activity;
    final LinearLayout layout;

    TradeOrderResultReceiver(BillActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            layout.setVisibility(View.INVISIBLE);
            TradeOrderListModel trustModle = (TradeOrderListModel) resultData;
            // A null model or null item list leaves the current adapter and controller state
            // untouched; only the layout is hidden.
            if (trustModle != null) {
                if (trustModle.getItem() != null) {
                    List<TradeOrderListModel.ItemEntity> item = trustModle.getItem();
                    TradeOrderListAdapter tradeOrderListAdapter = new TradeOrderListAdapter(item, activity);
                    activity.trustListView.setAdapter(tradeOrderListAdapter);
                    // Complete is set first so that EMPTY_BLANK, when it applies, is the state
                    // left in place: 0 items ends at EMPTY_BLANK, 5 items at
                    // LIST_REFRESH_COMPLETE.
                    activity.trustViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                    if (item.size() == 0) {
                        activity.trustViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                    }
                }
            }
        } else {
            // Errors here leave the trust controller's state as it was.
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
