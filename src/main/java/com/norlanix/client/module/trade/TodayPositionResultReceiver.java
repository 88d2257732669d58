/*
 * Processes each today-position list response requested by TodayPositionTimerListener. On success
 * it scans every group for positions whose commodity id and trade type match the activity's
 * commodifyId and bsflag, stores each match as activity.entity and redraws. Failure code 2 or 6
 * closes all screens and opens login, and any other failure with data shows a toast.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class TodayPositionResultReceiver implements IResultReceiver {

    final TodayPositionTimerListener outer;

    TodayPositionResultReceiver(TodayPositionTimerListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {

        if (resultCode == 0) {
            TodayPositionListModel model = (TodayPositionListModel) resultData;
            // A null model, a null item list or an empty list leaves entity untouched, so the
            // screen keeps the last matched position.
            if (model != null && model.getItem() != null && model.getItem().size() != 0) {

                List<List<TodayPositionListModel.ItemEntity>> tickets = model.getItem();
                for (int j = 0; j < tickets.size(); j++) {
                    List<TodayPositionListModel.ItemEntity> item2 = tickets.get(j);
                    for (int k = 0; k < item2.size(); k++) {
                        // tradeType is turned into a string to compare with bsflag, so tradeType 1
                        // matches only bsflag "1". Every match is applied: if several entries
                        // match, the last one in scan order ends up as entity, and refrashUI runs
                        // once per match.
                        if ((item2.get(k).getList().getCommodifyId()).equals(outer.activity.commodifyId)
                                && (item2.get(k).getList().getTradeType() + "").equals(outer.activity.bsflag)) {

                            outer.activity.entity = item2.get(k);
                            outer.activity.refrashUI();
                        }
                    }
                }
            }


        } else if (resultData != null) {
            if (resultCode == 2) {
                // Returns early when the activity is already finishing, so a response that arrives
                // after the screen closed does not start LoginActivity.
                if (outer.activity == null
                        || outer.activity.isFinishing()) {
                    LogUtil.d(TodayPositionTradeActivity.TAG,
                            "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // Codes 2 and 6 take the same steps and differ only in the reason string passed to
                // LoginActivity.
                BaseActivity.closeApplication();
                LoginActivity.startActivity(outer.activity,
                        "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                if (outer.activity == null
                        || outer.activity.isFinishing()) {
                    LogUtil.d(TodayPositionTradeActivity.TAG,
                            "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(outer.activity,
                        "NOTWORK_TIMEOUT");
            } else {
                // Any other failure code assumes resultData is a String message for the toast.
                ToastUtil.showToast(QilinApplication.getInstance()
                        .getApplicationContext(), (String) resultData);
            }
        }
        // Logged on every path except the two early returns.
        LogUtil.i(TodayPositionTradeActivity.TAG, "resultCode::: " + resultCode + "resultData ::: "
                + resultData);

    }
}
