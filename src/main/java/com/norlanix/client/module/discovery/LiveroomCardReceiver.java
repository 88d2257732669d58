/*
 * Handles the trading-position list response for LiveroomCardFragment. The first response
 * (isFirst) posts a completion or retry event through EventBus and clears the flag. Later
 * successful responses copy each entry's isShow flag from the previous model before the adapter is
 * rebuilt. On failure, result codes 2 and 6 close the app and reopen login with different reasons.
 */
package com.norlanix.client.module.discovery;

import android.app.Activity;

import com.norlanix.client.adapter.TodayPositionListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;
import com.norlanix.client.util.ListViewHelper;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 交易牌手result
 */
class LiveroomCardReceiver implements IResultReceiver {

    LiveroomCardReceiver(LiveroomCardFragment fragment) {
        this.fragment = fragment;
    }

    private final LiveroomCardFragment fragment;

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // Null data, a null item list or a fragment that is no longer attached all skip the
            // rebuild; only the first-response event is still posted.
            if (((TodayPositionListModel) resultData) == null || ((TodayPositionListModel) resultData).getItem() == null || !fragment.isAdded()) {
                if (fragment.isFirst) {
                    EventBus.getDefault().post(new PullRefreshEventModel(ListViewState.LIST_REFRESH_COMPLETE));
                    fragment.isFirst = false;
                }
            } else {
                List<List<TodayPositionListModel.ItemEntity>> list = ((TodayPositionListModel) resultData).getItem();
                // On the first successful response no flags are copied, but the adapter is still
                // built below.
                if (fragment.isFirst) {
                    fragment.isFirst = false;
                    EventBus.getDefault().post(new PullRefreshEventModel(ListViewState.LIST_REFRESH_COMPLETE));
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        List<TodayPositionListModel.ItemEntity> item = list.get(i);
                        for (int j = 0; j < item.size(); j++) {
                            // Cost grows with new entries times old entries, because every new
                            // entry scans the whole previous model.
                            if (fragment.preModel != null && fragment.preModel.getItem().size() != 0) {
                                //判断是否已经收起真实持仓
                                for (int k = 0; k < fragment.preModel.getItem().size(); k++) {
                                    List<TodayPositionListModel.ItemEntity> item1 = fragment.preModel.getItem().get(k);
                                    for (int l = 0; l < item1.size(); l++) {
                                        //之前的数据跟现有的数据做对比 以便确定是否需要显示 真实持仓点击行情列表
                                        if (item.get(j).getExt().getName().equals(item1.get(l).getExt().getName()) && item.get(j).getExt().getTy() == item1.get(l).getExt().getTy()) {
                                            item.get(j).getExt().setIsShow(fragment.preModel.getItem().get(k).get(l).getExt().isShow());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                fragment.adapter = new TodayPositionListAdapter(fragment.getActivity(), list, false);
                fragment.tradeList.setAdapter(fragment.adapter);
                // The height is set from the children after the adapter is attached, so this call
                // must follow setAdapter.
                ListViewHelper.setListViewHeightBasedOnChildren(fragment.tradeList);
                // Saved only after the rebuild, so the next response compares against this one.
                fragment.preModel = (TodayPositionListModel) resultData;
            }
        } else {
            if (fragment.isFirst) {
                EventBus.getDefault().post(new PullRefreshEventModel(ListViewState.LIST_RETRY));
                fragment.isFirst = false;
            }
            if (resultData != null) {
                if (resultCode == 2) {
                    final Activity mActivity = fragment.getActivity();
                    // Login opens only while the fragment still has a live activity; otherwise the
                    // method returns without the final log.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(LiveroomCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
                } else if (resultCode == 6) {
                    final Activity mActivity = fragment.getActivity();
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(LiveroomCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");
                }
            }
        }
        LogUtil.log(LiveroomCardFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }

}
