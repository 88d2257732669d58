/*
 * Handles the withdraw reply with a toast. A non-null model on code 0 shows a success message, and
 * anything else toasts the string form of resultData.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.GetOutMoneyModel;
import com.norlanix.client.util.ToastUtil;

class EarningsWithdrawReceiver implements IResultReceiver {
    final EarningsActivity activity;

    EarningsWithdrawReceiver(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            GetOutMoneyModel getOutMoneyModel = (GetOutMoneyModel) resultData;
            if (getOutMoneyModel != null) {
                ToastUtil.showToast(activity, "提现成功");
            } else {
                ToastUtil.showToast(activity, resultData + "");
            }
        } else {
            ToastUtil.showToast(activity, resultData + "");
        }
        // Reloads page 1 in refresh mode after every outcome, success or failure, so the income
        // figures and trade list are fetched again after the withdraw attempt.
        activity.mPage = 1;
        activity.startHttpReuqest(activity.mPage, true);
    }
}
