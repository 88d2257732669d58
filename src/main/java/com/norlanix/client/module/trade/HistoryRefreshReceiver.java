/*
 * Receives a refreshed transfer-history result and puts a non-empty list into a new adapter. On
 * success it always hides the get-history view. It does not fall back to the full history when the
 * list is empty, and it attaches no item-click listener, so the list view keeps whatever listener
 * it already had. Code 2 and code 6 close the app and start login; any other failure toasts the
 * payload.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.norlanix.client.adapter.TransHistoryListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.getTransferHistoryListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class HistoryRefreshReceiver implements IResultReceiver {
    final TransAccountActivity activity;
    HistoryRefreshReceiver( TransAccountActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            getTransferHistoryListModel mList = (getTransferHistoryListModel) resultData;
            if (mList != null) {
                activity.getHistory.setVisibility(View.INVISIBLE);
                // With an empty item list, the old rows, the mask state and the refrash flag all
                // stay as they were.
                if(mList.getItem()!=null&&mList.getItem().size()!=0) {
                    activity.nullMask.setVisibility(View.GONE);
                    activity.list = mList.getItem();
                    activity.adapter = new TransHistoryListAdapter(activity.getApplication(), activity.list);
                    activity.historyList.setAdapter(activity.adapter);
                    activity.refrash = false;
                }
            }
        }else if (resultData != null) {
            if(resultCode==2){//重新登录
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TransAccountActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
            }else if(resultCode == 6){//连接超时
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TransAccountActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
            }else {
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            }
        }
        LogUtil.info(TransAccountActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
