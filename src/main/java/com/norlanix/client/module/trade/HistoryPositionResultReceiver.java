/*
 * Receives the position-list reply that feeds LimitFragment. On success it flattens the reply's
 * nested groups into the fragment's shared limitList and notifies the adapter. It then wires item
 * clicks to PositionItemClickListener, which holds this receiver to reach the fragment, and
 * refreshes the UI. Failure codes 2 and 6 close the application and start LoginActivity with a
 * reason marker, and other failures show the reply text as a toast. Every path except the early
 * returns ends with a log line.
 */
package com.norlanix.client.module.trade;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import java.util.List;

class HistoryPositionResultReceiver implements IResultReceiver {

    final LimitFragment fragment;

    HistoryPositionResultReceiver(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            HistoryPostionListModel historyPositionList = (HistoryPostionListModel)resultData;
            // Only a non-empty reply touches the list. An empty or null reply leaves limitList,
            // and the current selection, as they were.
            if (historyPositionList != null && historyPositionList.getItem() != null && historyPositionList.getItem().size() != 0){
                List<List<HistoryPostionListModel.ItemEntity>> item = historyPositionList.getItem();
                // Cleared first so that a repeated poll replaces the positions instead of
                // appending duplicates.
                fragment.limitList.clear();
                // Groups are joined in order into one flat list. For example, groups [[a, b], [c]]
                // give limitList [a, b, c], so a row index maps straight to a list index.
                for (int i = 0; i < item.size(); i++) {
                    List<HistoryPostionListModel.ItemEntity> group = item.get(i);
                    for (int j = 0; j <group.size(); j++){
                        HistoryPostionListModel.ItemEntity positionModel = group.get(j);
                        fragment.limitList.add(positionModel);
                    }

                }

                // The adapter is told about the change only after the whole list is rebuilt.
                fragment.adapter.notifyDataSetChanged();
                // A new item-click listener replaces the old one on every successful reply.
                fragment.goodsList.setOnItemClickListener(new PositionItemClickListener(this));
                // Refreshed after the adapter update, so the UI reads the new list.
                fragment.refrashUI();
            }

        } else {
            // A failure that carries null data only reaches the final log line.
            if (resultData != null){
                if (resultCode == 2) {
                    Activity mActivity = fragment.getActivity();
                    // With no live host activity, it logs and returns before closing the
                    // application, and the final log line is skipped.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(LimitFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(),
                            "REST_DEVICE_LOGIN");
                } else if (resultCode == 6) {
                    Activity mActivity = fragment.getActivity();
                    // Same guard as for code 2. Only the marker string passed to LoginActivity
                    // differs.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(LimitFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(),"NOTWORK_TIMEOUT");
                } else {
                    // The application context is used here, so the toast does not depend on the
                    // fragment being attached.
                    ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(),
                            (String) resultData);
                }
            }
        }
        LogUtil.i(LimitFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
