/*
 * Receives the transfer-history result and fills the activity's history list. A non-empty result
 * shows the get-history view, hides the empty mask, replaces the activity's list and adapter, and
 * attaches HistoryItemClick so the last row opens the full history. An empty result hides that
 * view and falls back to getHistoryListAll. Codes 2 and 6 close the app and open the login screen.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.norlanix.client.adapter.TransHistoryListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.getTransferHistoryListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;

class HistoryListResultReceiver implements IResultReceiver {
    final TransAccountActivity activity;
    HistoryListResultReceiver( TransAccountActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {

            getTransferHistoryListModel mList = (getTransferHistoryListModel) resultData;
            if (mList != null) {
                if (mList.getItem() != null && mList.getItem().size() != 0) {
                    activity.getHistory.setVisibility(View.VISIBLE);
                    activity.nullMask.setVisibility(View.GONE);
                    // The list field is replaced before HistoryItemClick is attached, because that
                    // listener reads activity.list to find the last row.
                    activity.list = mList.getItem();
                    activity.adapter = new TransHistoryListAdapter(activity.getApplication(), activity.list);
                    activity.historyList.setAdapter(activity.adapter);
                    activity.historyList.setOnItemClickListener(new HistoryItemClick(this));
                    // Clearing refrash marks the shown list as current; TransferResultReceiver
                    // sets it back to true after a successful transfer.
                    activity.refrash = false;
                } else {
                    activity.getHistory.setVisibility(View.INVISIBLE);
                    activity.getHistoryListAll();
                }
            }
        } else if (resultData != null) {
            // Any other failure code, and any failure with a null payload, reaches only the log
            // line below; this receiver shows no toast for them.
            if(resultCode==2){//重新登录
                // When the activity is gone or finishing, the app is not closed and login is not
                // started, and the early return also skips the final log line.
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
            }
        }
        LogUtil.info(TransAccountActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
