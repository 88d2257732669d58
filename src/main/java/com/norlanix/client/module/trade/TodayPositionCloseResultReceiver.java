/*
 * Turns the result of a market-price close request into UI for TodayPositionTradeActivity. Code 0
 * with a model shows a toast and closes the screen. Codes 2 and 6 finish every screen and open
 * login with a reason string. Any other code that carries data shows that data in a dialog. Calls
 * that do not return early end with an info log of the code and the data.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

/**
 * Handles the market-price close response.
 */
class TodayPositionCloseResultReceiver implements IResultReceiver {

    /**
     * Package-private so that it is visible to the other classes of this package.
     */
    final TodayPositionTradeActivity activity;

    TodayPositionCloseResultReceiver(TodayPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Re-enabled first, on every outcome, undoing the disable from
        // ClosePositionDialogCallback.onConfirm.
        activity.ok.setClickable(true);

        // Code 0 is the success case. Every other code is treated as a failure.
        if (resultCode == 0) {
            CloseMarketPricePositionModel consignmentOBModel = (CloseMarketPricePositionModel) resultData;
            // A success code with a null model shows no toast and keeps the screen open.
            if (consignmentOBModel != null) {
                ToastUtil.showToast(QilinApplication.getInstance()
                        .getApplicationContext(), "平仓成功");
                activity.finish();
            }


        } else if (resultData != null) {
            if (resultCode == 2) {
                // If the screen is already finishing, the method returns here, so neither the
                // logout nor the final log takes place.
                if (activity == null
                        || activity.isFinishing()) {
                    LogUtil.d(TodayPositionTradeActivity.TAG,
                            "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // closeApplication finishes every screen in the stack, this one included. The
                // login screen is still started with this activity as its context.
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity,
                        "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (activity == null
                        || activity.isFinishing()) {
                    LogUtil.d(TodayPositionTradeActivity.TAG,
                            "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // Same teardown as code 2. Only the reason passed to the login screen differs:
                // NOTWORK_TIMEOUT instead of REST_DEVICE_LOGIN.
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity,
                        "NOTWORK_TIMEOUT");
            } else {
                // Errors other than 2 and 6 appear in a dialog rather than a toast.
                new DialogBuilder().showOkConfirmTextDialog(activity, "" + resultData);
            }
        }
        // There is no separator between the two parts, so the code runs straight into the next
        // label.
        LogUtil.i(TodayPositionTradeActivity.TAG, "resultCode::: " + resultCode + "resultData ::: "
                + resultData);
    }
}
