/*
 * Takes a commodity-and-quotation list response. On success with at least one entry, it makes the
 * first entry OverbookingActivity's chosen commodity and redraws. Unlike CommodityListReceiver, it
 * leaves the name label, commodityIdCode, listeners and pop window alone. Codes 2 and 6 hand off
 * to LoginActivity with a reason tag once the activity is confirmed not finishing. Other failures
 * with data are toasted as a String message, and each result is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class FirstCommodityReceiver implements IResultReceiver {
    final OverbookingActivity activity;

    FirstCommodityReceiver(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            CommodityAndQuotationListModel ql = (CommodityAndQuotationListModel) resultData;
            if (ql != null && ql.getItem() != null) {
                // An empty list leaves the current choice and the UI untouched.
                if (ql.getItem().size() != 0) {
                    ql.getItem().get(0).getTape();
                    activity.goodsISChoosed = ql.getItem().get(0);
                    activity.refrashUI();
                }
            }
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
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.log(OverbookingActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
