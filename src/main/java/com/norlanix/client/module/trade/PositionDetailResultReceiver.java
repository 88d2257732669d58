/*
 * Handles the history-position list request for PositionDetailFragment, turning each result code
 * into list content, a mask state posted on EventBus, a toast or a forced re-login. Mask states
 * are posted only while fragment.isFirstFrash is true, apart from the empty-list state, and the
 * flag is cleared on that first result, so later results, such as those from polling, update the
 * list without changing the mask. Codes 2 and 6 close the application and reopen login with a
 * reason string.
 */
package com.norlanix.client.module.trade;

import android.annotation.TargetApi;
import android.app.Activity;

import com.norlanix.client.adapter.HistoryPositionListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import de.greenrobot.event.EventBus;

class PositionDetailResultReceiver implements IResultReceiver {
    final PositionDetailFragment fragment;

    PositionDetailResultReceiver(PositionDetailFragment fragment){
        this.fragment = fragment;
    }
    @TargetApi(11)
    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Code 0 is success and resultData is then cast to HistoryPostionListModel; a null model
        // falls into the empty branch.
        if (resultCode == 0) {
            HistoryPostionListModel historyPostionListModel = (HistoryPostionListModel) resultData;
            if (historyPostionListModel!=null&&historyPostionListModel.getItem()!=null&&historyPostionListModel.getItem().size()!=0){
                fragment.item = historyPostionListModel.getItem();
                // A fresh adapter is built on every non-empty result rather than updating the old
                // one.
                fragment.positionList.setAdapter(new HistoryPositionListAdapter(fragment.getActivity(),fragment.item));
                if (fragment.isFirstFrash){
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE));
                    fragment.isFirstFrash = false;
                }
            }else {
                // This test is the negation of the one above, so every empty or missing list posts
                // EMPTY_BLANK, not only the first.
                if (historyPostionListModel==null||historyPostionListModel.getItem()==null||historyPostionListModel.getItem().size()==0){
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.EMPTY_BLANK));
                }
                if (fragment.isFirstFrash){
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.EMPTY_BLANK));
                    fragment.isFirstFrash = false;
                }
            }
        }else if (resultData == null){
            if (fragment.isFirstFrash){
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_RETRY));
                fragment.isFirstFrash = false;
            }
        }else if (resultCode == 2) {
            Activity mActivity= fragment.getActivity();
            // Skipping when the activity is gone or finishing also returns before the final log
            // line.
            if (mActivity == null || mActivity.isFinishing()) {
                LogUtil.debug(PositionDetailFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                return;
            }
            BaseActivity.closeApplication();
            LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
        } else if (resultCode == 6) {
            Activity mActivity= fragment.getActivity();
            if (mActivity == null || mActivity.isFinishing()) {
                LogUtil.debug(PositionDetailFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                return;
            }
            BaseActivity.closeApplication();
            LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");
        } else {
            // Any other failure code assumes resultData is a String message.
            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
            if (fragment.isFirstFrash){
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.EMPTY_RETRY));
                fragment.isFirstFrash = false;
            }
        }
        LogUtil.info(PositionDetailFragment.TAG,"resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
