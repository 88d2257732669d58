/*
 * Handles each polled history position list reply for HistoryPositionTradeActivity. On code 0 it
 * walks the nested list of item groups. For every item whose H_ID equals the activity's H_id
 * string parsed as an int, it stores that item as the activity's entity and refreshes the UI.
 * Codes 2 and 6 close the app's activities and open login with a tag, unless the activity is
 * finishing. Any other failure with data is shown as a toast, and every reply is logged.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class PositionListResultReceiver implements IResultReceiver {

    final HistoryPositionTimerTask owner;

    PositionListResultReceiver(HistoryPositionTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {

        if (resultCode == 0) {
            HistoryPostionListModel entity = (HistoryPostionListModel) resultData;
            // Null or empty results leave the current entity untouched, so the screen keeps its
            // last data.
            if (entity != null && entity.getItem() != null && entity.getItem().size() != 0) {
                List<List<HistoryPostionListModel.ItemEntity>> list = entity.getItem();
                for (int i = 0; i < list.size(); i++) {
                    List<HistoryPostionListModel.ItemEntity> list2 = list.get(i);
                    for (int j = 0; j < list2.size(); j++) {
                        // H_id is parsed again for each item. All matches are applied in order, so
                        // the last match wins.
                        if (list2.get(j).getList().getH_ID() == Integer.parseInt(owner.activity.H_id)) {
                            owner.activity.entity = list2.get(j);
                            owner.activity.refrashUI();
                        }
                    }
                }
            }
        } else {
            // Failures with null data are only logged.
            if (resultData != null) {
                if (resultCode == 2) {
                    if (owner.activity == null || owner.activity.isFinishing()) {
                        LogUtil.debug(HistoryPositionTradeActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(owner.activity, "REST_DEVICE_LOGIN");

                } else if (resultCode == 6) {
                    // 弹出登录页面
                    if (owner.activity == null || owner.activity.isFinishing()) {
                        LogUtil.debug(HistoryPositionTradeActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(owner.activity, "NOTWORK_TIMEOUT");
                } else {
                    // Non-null data is cast to String here, unlike the close receiver, which turns
                    // any object into text.
                    ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
                }
            }
        }
        LogUtil.info(HistoryPositionTradeActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
