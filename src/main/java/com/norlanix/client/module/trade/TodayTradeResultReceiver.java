/*
 * Handles today's turnover reply for BillActivity. Unlike the history receiver, each reply
 * replaces the list: a new TodayTradeListAdapter is built over the returned items and set on
 * turnOverListvView. The loading layout passed in is hidden on every reply, and the turnover
 * refresh state ends. An empty or missing item list shows turnOverNullMask, and error replies with
 * non-null data and code 2 or 6 close the application and open LoginActivity.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.client.adapter.TodayTradeListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetTodayTradeListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import java.util.List;

/**
 * 成交
 */
class TodayTradeResultReceiver implements IResultReceiver {
    final BillActivity activity;
    final LinearLayout layout;

    TodayTradeResultReceiver(BillActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            layout.setVisibility(View.INVISIBLE);
            GetTodayTradeListModel turnOverModel = (GetTodayTradeListModel) resultData;
            if (turnOverModel != null && turnOverModel.getItem() != null) {
                // Hidden first and shown again below if the item list turns out empty.
                activity.turnOverNullMask.setVisibility(View.INVISIBLE);
                List<GetTodayTradeListModel.ItemEntity> list = turnOverModel.getItem();
                // A fresh adapter on each reply means rows from the previous reply are dropped
                // rather than merged.
                TodayTradeListAdapter adapter = new TodayTradeListAdapter(list, activity);
                activity.turnOverListvView.setAdapter(adapter);
                activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                if (list.size() == 0) {
                    activity.turnOverNullMask.setVisibility(View.VISIBLE);
                    activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                }
            } else {
                // A null model or null item list is handled like an empty list: refresh ends and
                // the empty mask shows.
                activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
                activity.turnOverNullMask.setVisibility(View.VISIBLE);
            }
        } else {
            // The refresh state ends before anything else, so the indicator stops even when a code
            // 2 or 6 leads to an early return.
            activity.turnOverViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
            layout.setVisibility(View.INVISIBLE);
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
