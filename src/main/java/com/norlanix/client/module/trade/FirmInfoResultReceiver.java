/*
 * Handles the funds-information reply requested by AssetCardFragment.getUserData and writes it
 * into the fragment's text fields. Every reply first posts LIST_REFRESH_COMPLETE to end a pull
 * refresh. Result code 0 fills the values, codes 2 and 6 close the application and open
 * LoginActivity with different reason strings, and any other code posts LIST_RETRY.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;
import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 账户资金信息回调
 */
class FirmInfoResultReceiver implements IResultReceiver {
    final AssetCardFragment fragment;

    FirmInfoResultReceiver(AssetCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Posted before the result code is checked, so the refresh indicator stops on failure as
        // well as success.
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE));
        if (resultCode == 0) {

            FirmInfoModel firmInfoModel = (FirmInfoModel) resultData;
            // isAdded keeps this from touching views and calling getResources once the fragment is
            // no longer attached, where getResources would throw.
            if (firmInfoModel != null && firmInfoModel.getItem() != null && fragment.isAdded()) {
                FirmInfoModel.ItemEntity.ExtEntity extEntity = firmInfoModel.getItem().getExt();
                fragment.fdyk.setText("" + StringUtils.format(extEntity.getSsyk()));
                fragment.jzc.setText(StringUtils.format(extEntity.getDqqy()));
                // The sign picks color and prefix: 12.5 gets "+" in front of the formatted value
                // and c_ff5353, -3 keeps the text set just above and gets c_46b97c, and 0 keeps
                // the plain text in c_ff5353.
                if (extEntity.getSsyk() > 0) {
                    fragment.fdyk.setTextColor(fragment.getResources().getColor(R.color.c_ff5353));
                    fragment.fdyk.setText("+" + StringUtils.format(extEntity.getSsyk()));
                } else if (extEntity.getSsyk() < 0) {
                    fragment.fdyk.setTextColor(fragment.getResources().getColor(R.color.c_46b97c));
                } else {
                    fragment.fdyk.setTextColor(fragment.getResources().getColor(R.color.c_ff5353));
                }
                fragment.kyzz.setText(StringUtils.format(extEntity.getKyzj()));
                // A value above 0.4 shows the layout; for 0.5 the text is the formatted 50
                // followed by "%". The text is set in both branches, so fxl stays current even
                // while hidden.
                if (extEntity.getFx() > 0.4) {
                    fragment.fxl_layout.setVisibility(View.VISIBLE);
                    fragment.fxl.setText(StringUtils.format(extEntity.getFx() * 100) + "%");
                } else {
                    fragment.fxl_layout.setVisibility(View.GONE);
                    fragment.fxl.setText(StringUtils.format(extEntity.getFx() * 100) + "%");
                }

            }
        } else if (resultCode == 2) {
            // With no live activity to start LoginActivity from, it returns early and skips the
            // closing debug log.
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                LogUtil.error(AssetCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                return;
            }
            BaseActivity.closeApplication();
            LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
        } else if (resultCode == 6) {
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                LogUtil.error(AssetCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                return;
            }
            BaseActivity.closeApplication();
            LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");

        } else {
            EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_RETRY));
        }
        // Reached for every result except the two early returns.
        LogUtil.debug(AssetCardFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);

    }
}
