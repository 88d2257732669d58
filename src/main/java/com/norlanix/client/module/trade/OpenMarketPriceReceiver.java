/*
 * Handles the response whose success payload is an OpenMarketPricePositionModel. On success it
 * passes that model to OverbookingActivity's initActivityWindow. Codes 2 and 6 hand off to
 * LoginActivity with a reason tag. Any other failure with data appears in an OK confirm dialog
 * rather than a toast. Every result is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.OpenMarketPricePositionModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.LogUtil;

class OpenMarketPriceReceiver implements IResultReceiver {
    final OverbookingActivity activity;

    OpenMarketPriceReceiver(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // The overBook button is re-enabled first, so it becomes clickable again on every outcome,
        // including the early returns below.
        activity.overBook.setClickable(true);
        if (resultCode == 0) {
            OpenMarketPricePositionModel market = (OpenMarketPricePositionModel) resultData;
            activity.initActivityWindow(market);
        } else if (resultData != null) {
            if (resultCode == 2) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(OverbookingActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(OverbookingActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            } else {
                // The text is built by concatenation, so resultData of any type is shown through
                // its string form.
                new DialogBuilder().showOkConfirmTextDialog(activity, "" + resultData);
            }
        }
        LogUtil.log(OverbookingActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
