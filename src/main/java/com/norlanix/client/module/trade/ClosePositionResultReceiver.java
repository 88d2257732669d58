/*
 * Handles the server reply to a market-price close request for HistoryPositionTradeActivity. Every
 * reply first makes the activity's OK button clickable again. Code 0 with a model shows a success
 * toast and finishes the screen. Codes 2 and 6 close the app's activities and open the login
 * screen with a tag, unless the activity is already finishing. Any other non-zero code with data
 * shows that data as text in an OK dialog. Every reply is logged.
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
 * 平仓操作
 */
class ClosePositionResultReceiver implements IResultReceiver {

    final HistoryPositionTradeActivity activity;
    ClosePositionResultReceiver(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // The button is re-enabled before branching, so it comes back on errors as well as on
        // success.
        activity.ok.setClickable(true);
        if (resultCode == 0) {
            CloseMarketPricePositionModel entity = (CloseMarketPricePositionModel) resultData;
            // A code 0 reply with null data changes nothing besides the log.
            if (entity != null) {
                // 平仓成功
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "平仓成功");
                activity.finish();
            }
        } else {
            // Non-zero codes with null data are only logged.
            if (resultData != null) {
                if (resultCode == 2) {
                    // Login is not relaunched when the screen is already finishing.
                    if (activity == null || activity.isFinishing()) {
                        LogUtil.debug(HistoryPositionTradeActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");

                } else if (resultCode == 6) {
                    // 弹出登录页面
                    if (activity == null || activity.isFinishing()) {
                        LogUtil.debug(HistoryPositionTradeActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");

                } else {
                    // Appending "" turns any result object into text for the dialog.
                    new DialogBuilder().showOkConfirmTextDialog(activity, resultData + "");
                }

            }
        }
        LogUtil.info(HistoryPositionTradeActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
