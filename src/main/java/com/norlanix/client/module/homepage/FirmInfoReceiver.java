/*
 * Handles firm-info and session responses by request id. For id 0 with an item, it shows the login
 * layout with transfer-in text and a transfer button when dqqy is zero or below, and hides the
 * layout otherwise. Ids 2 and 6 open LoginActivity with a fixed string argument and then call
 * BaseActivity.closeApplicationWithOutLogin, unless the activity is null or finishing. The button
 * and slogan text come from settingModel, so they are set only once AppSettingReceiver has stored
 * one.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.FirmInfoModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;

class FirmInfoReceiver implements IResultReceiver {
    final HomePageActivity activity;

    FirmInfoReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int requestId, Object result) {
        if (requestId == 0) {
            FirmInfoModel dataModel = (FirmInfoModel) result;
            if ((dataModel != null) && (dataModel.getItem() != null)) {
                double dqqy = dataModel.getItem().getExt().getDqqy();
                // Nothing in the account yet: offer the transfer-in button
                if (dqqy <= 0) {
                    activity.loginLayout.setVisibility(View.VISIBLE);
                    activity.loginLayout.setOnClickListener(new LoginLayoutClickListener(this));
                    // AppSettingReceiver assigns settingModel only after its getItem() check
                    // passes, which is why getItem() is not checked again here.
                    if ((null != activity.settingModel)) {
                        activity.titleBtn.setText(activity.settingModel.getItem().getButton_text().getTransfer_in());
                        activity.advertisement.setText(
                                activity.settingModel.getItem().getSlogan_text().getTransfer_in());
                    }
                    activity.titleBtn.setOnClickListener(new TransferMoneyClickListener(this));
                } else {
                    activity.loginLayout.setVisibility(View.GONE);
                }
            }
        } else if (requestId == 2) {
            // This is the same guard as the id 6 branch: LoginActivity is started from this
            // activity, so a null or finishing activity gets only a debug log.
            if (activity == null || activity.isFinishing()) {
                LogUtil.debug(HomePageActivity.TAG, "mActivity == null || mActivity.isFinishing()");
            } else {
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
                BaseActivity.closeApplicationWithOutLogin();
            }
        } else if (requestId == 6) {
            if (activity == null || activity.isFinishing()) {
                LogUtil.debug(HomePageActivity.TAG, "mActivity == null || mActivity.isFinishing()");
            } else {
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
                BaseActivity.closeApplicationWithOutLogin();
            }
        }
    }
}
