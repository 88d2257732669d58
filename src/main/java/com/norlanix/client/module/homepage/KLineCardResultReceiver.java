/*
 * Applies the result of a today's-position request to KLineCardFragment's tradeList. On the first
 * successful load it only posts a refresh-complete event. On later loads it copies each entry's
 * isShow flag from the previous model, fragment.preModel, matching entries by ext name and ty. It
 * then sets a new TodayPositionListAdapter, adjusts the list height and stores the model as
 * preModel. On failure the first load posts a retry event, and result codes 2 and 6 with non-null
 * data call closeApplication and open LoginActivity. The fragment's isFirst flag makes sure the
 * first pull ends with exactly one event.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;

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

class KLineCardResultReceiver implements IResultReceiver{
    final KLineCardFragment fragment;

    KLineCardResultReceiver(KLineCardFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        // Code 0 is the only success path; every other code falls to the failure branch below.
        if (resultCode == 0) {
            TodayPositionListModel model = (TodayPositionListModel) resultData;
            // isAdded() keeps detached fragments from touching views; a null model or item list
            // still ends the first pull through the else-if below.
            if (model != null && model.getItem() != null && fragment.isAdded()) {

                List<List<TodayPositionListModel.ItemEntity>> list = model.getItem();
                // The first load has no previous model to merge, so it only ends the pull; the
                // merge runs on later loads.
                if (fragment.isFirst) {
                    fragment.isFirst = false;
                    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE));
                } else {
                    // Carry the expanded state of each entry over from the previous result
                    for (int i = 0; i < list.size(); i++) {
                        List<TodayPositionListModel.ItemEntity> list1 = list.get(i);
                        for (int j = 0; j < list1.size(); j++) {

                            if (fragment.preModel != null) {
                                if (fragment.preModel.getItem().size() == 0) {
                                } else {
                                    for (int i1 = 0; i1 < fragment.preModel.getItem().size(); i1++) {
                                        List<TodayPositionListModel.ItemEntity> list2 = fragment.preModel.getItem().get(i1);
                                        for (int j1 = 0; j1 < list2.size(); j1++) {
                                            // Both name and ty must be equal: an entry with ty 1
                                            // takes no state from a same-named entry with ty 2. If
                                            // several previous entries match, the last one scanned
                                            // wins.
                                            if (list1.get(j).getExt().getName().equals(list2.get(j1).getExt().getName()) && list1.get(j).getExt().getTy() == list2.get(j1).getExt().getTy()) {
                                                list1.get(j).getExt().setIsShow(fragment.preModel.getItem().get(i1).get(j1).getExt().isShow());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter is rebuilt on every successful response, so the isShow flags must be
                // merged before this line.
                fragment.adapter = new TodayPositionListAdapter(fragment.getActivity(), list,false);
                fragment.tradeList.setAdapter(fragment.adapter);
                ListViewHelper.adjustHeight(fragment.tradeList);
                // Stored only after the merge, so the next response is compared against this one.
                fragment.preModel = model;
            } else if (fragment.isFirst) {
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE));
                fragment.isFirst = false;
            }
        } else {
            // Any failure on the first load puts the pull list into its retry state once.
            if (fragment.isFirst) {
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_RETRY));
                fragment.isFirst = false;
            }
            if (resultData != null) {
                // Codes 2 and 6 act only when resultData is non-null; each calls
                // BaseActivity.closeApplication and then opens LoginActivity with its own tag
                // string.
                if (resultCode == 2) {
                    Activity mActivity = fragment.getActivity();
                    // A missing or finishing activity returns here, which also skips the final log
                    // line.
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
                } else if (resultCode == 6) {
                    Activity mActivity = fragment.getActivity();
                    if (mActivity == null || mActivity.isFinishing()) {
                        LogUtil.d(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                        return;
                    }
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");
                }
            }
        }
        // Reached by every response except the early returns above.
        LogUtil.log(fragment.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
