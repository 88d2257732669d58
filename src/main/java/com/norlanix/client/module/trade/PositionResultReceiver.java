/*
 * Handles the result of the current-position request for AssetCardFragment. On success it toggles
 * the empty-state views and carries each row's isShow flag over from the previous result. It then
 * rebuilds the list adapter and keeps the model as preModel. isFirst marks the first result: it
 * posts one pull-refresh event, complete or retry, and skips the carry-over. Codes 2 and 6 close
 * the application and open LoginActivity with a reason string.
 */
package com.norlanix.client.module.trade;

import android.app.Activity;
import android.view.View;

import com.norlanix.client.adapter.TodayPositionListAdapter;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.ListViewHelper;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

class PositionResultReceiver implements IResultReceiver {

    final AssetCardFragment fragment;

    PositionResultReceiver(AssetCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // 请求获取当前活跃的持仓列表
        if (resultCode == 0) {
            // 持仓成功
            TodayPositionListModel model = (TodayPositionListModel) resultData;

            // isAdded keeps the code from touching views of a detached fragment; if any check
            // fails the data is dropped and only a first refresh is ended.
            if (model != null
                    && model.getItem() != null
                    && fragment.isAdded()) {
                List<List<TodayPositionListModel.ItemEntity>> data = model.getItem();

                // An empty outer list shows line and nullPosition as the empty state; any group,
                // even one with no rows, hides them.
                if (data.size() != 0) {
                    fragment.line.setVisibility(View.GONE);
                    fragment.nullPosition.setVisibility(View.GONE);
                } else {
                    fragment.line.setVisibility(View.VISIBLE);
                    fragment.nullPosition.setVisibility(View.VISIBLE);
                }
                // On the first result the isShow merge is skipped and only refresh complete is
                // posted.
                if (fragment.isFirst) {
                    fragment.isFirst = false;
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE));
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        List<TodayPositionListModel.ItemEntity> childList = data.get(i);
                        for (int j = 0; j < childList.size(); j++) {
                            // Rows match when ext name and ty are equal. Every previous row is
                            // scanned, so the last match in preModel order decides isShow. E.g. a
                            // previous row A/1 with isShow true makes a new row A/1 shown, while
                            // A/2 keeps its own value.
                            if (fragment.preModel != null && fragment.preModel.getItem().size() != 0) {
                                for (int y = 0; y < fragment.preModel.getItem().size(); y++) {
                                    List<TodayPositionListModel.ItemEntity> preModelChild = fragment.preModel.getItem().get(y);
                                    for (int x = 0; x < preModelChild.size(); x++) {
                                        if ((childList.get(j).getExt().getName().equals(preModelChild.get(x).getExt().getName())) && childList.get(j).getExt().getTy() == preModelChild.get(x).getExt().getTy()) {
                                            childList.get(j).getExt().setIsShow(fragment.preModel.getItem().get(y).get(x).getExt().isShow());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A new adapter is built on every successful result rather than updating the old
                // one, then the list height is adjusted through ListViewHelper.
                fragment.adapter = new TodayPositionListAdapter(fragment.getActivity(), data, true);
                fragment.tradeList.setAdapter(fragment.adapter);
                ListViewHelper.adjustHeight(fragment.tradeList);
                // Stored after the merge, so the next result copies isShow from these rows.
                fragment.preModel = model;
            } else {
                if (fragment.isFirst) {
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE));
                    fragment.isFirst = false;
                }
            }
        } else {
            // Any non-zero code ends a first refresh with LIST_RETRY instead of
            // LIST_REFRESH_COMPLETE.
            if (fragment.isFirst) {
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_RETRY));
                fragment.isFirst = false;
            }
            // Codes 2 and 6 act only when resultData is non-null; other codes stop after the retry
            // event.
            if (resultData != null) {
                if (resultCode == 2) {
                    // 如果当前 activity 不存在，是否还需要弹出登录
                    Activity mActivity = fragment.getActivity();
                    // Returning here also skips the final info log.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(AssetCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    // closeApplication runs before the login screen starts, and getActivity is
                    // read again for that call.
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
                } else if (resultCode == 6) {
                    Activity mActivity = fragment.getActivity();
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(AssetCardFragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");
                }
            }
        }
        // Reached on every path except the two early returns.
        LogUtil.i(AssetCardFragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
