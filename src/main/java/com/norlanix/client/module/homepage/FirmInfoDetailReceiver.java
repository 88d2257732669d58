/*
 * Drives the account detail screen from a firm-info result. On success with an item, it passes the
 * ext and list parts to the activity's initData, dismisses the mask, and swaps the pull-refresh
 * view for the scroll view. Missing data or an unhandled errcode put the mask into its retry
 * state. Errcodes 2 and 6 start LoginActivity with different reason strings and then call
 * closeApplication.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;

class FirmInfoDetailReceiver implements IResultReceiver {
    final AccountDetailActivity activity;

    FirmInfoDetailReceiver(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int errcode, Object result) {
        if (errcode == 0) {
            FirmInfoModel firmInfoModel = (FirmInfoModel) result;
            if (firmInfoModel == null || firmInfoModel.getItem() == null) {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
                return;
            }
            FirmInfoModel.ItemEntity.ExtEntity extEntity = firmInfoModel.getItem().getExt();
            FirmInfoModel.ItemEntity.ListEntity listEntity = firmInfoModel.getItem().getList();
            // initData runs before the mask is dismissed and the scroll view shown, so the content
            // is filled in before it becomes visible.
            activity.initData(extEntity, listEntity);
            activity.mViewController.setViewState(PullListMaskController.ListViewState.DISMISS_MASK);
            activity.mPullRefreshView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
        } else if (errcode == 2) {
            LoginActivity.startActivity(this.activity, "REST_DEVICE_LOGIN");
            BaseActivity.closeApplication();
        } else if (errcode == 6) {
            LoginActivity.startActivity(this.activity, "NOTWORK_TIMEOUT");
            BaseActivity.closeApplication();
        } else {
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
        }
    }
}
