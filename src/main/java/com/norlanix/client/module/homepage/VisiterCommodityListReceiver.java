/*
 * Handles the result of a commodity and quotation list request for the visitor homepage fragment.
 * On success with a non-empty list it stores the items on the fragment, pushes them into the chart
 * adapter and refreshes the tabs. It may then queue a chart-load message 10001 for the current
 * position, and it caches the model. Result codes 2 and 6 close the app's activities and open
 * login with a reason string; code 7 opens a maintenance web page and then closes them. Except for
 * the early returns, every path ends by posting an event that dismisses the pull-to-refresh mask.
 */
package com.norlanix.client.module.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.PullRefreshEventCallBackModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.WebViewActivity;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class VisiterCommodityListReceiver implements IResultReceiver {

    final QuotationCardVisiterFragment fragment;

    /**
     * Origin of the request, chosen by the caller; only 0 and 2 reach the chart-load step, and the
     * value travels in the bundle to the handler.
     */
    final int from;

    VisiterCommodityListReceiver(QuotationCardVisiterFragment fragment, int from) {
        this.fragment = fragment;
        this.from = from;
    }

    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // A null resultData gives a null model, which skips all the success work below.
            CommodityAndQuotationListModel model = (CommodityAndQuotationListModel) resultData;
            if (model != null && model.getItem() != null
                    && !ListUtils.isEmpty(model.getItem())) {
                LogUtil.info(fragment.TAG,
                        "CommodityDatasModel ======  " + model.getItem().size());

                // The list is kept on the fragment as a raw ArrayList; the visitor item click
                // listener reads this same list by position.
                fragment.list = (ArrayList) model
                        .getItem();
                fragment.mQuotationChartFragmentAdapter.setItems(fragment.list);
                // Only the tabs adapter is notified; the chart adapter gets its data through
                // setItems.
                fragment.mQutationCardTabsAdapter.notifyDataSetChanged();
                if (from == 0
                        || from == 2) {
                    // A current position past the new list, e.g. 5 with 5 items, returns here,
                    // skipping the cache write and the mask-dismiss event.
                    if (fragment.mCurrentChartPos >= fragment.list.size()
                            || fragment.list.get(fragment.mCurrentChartPos) == null
                            || fragment.list.get(fragment.mCurrentChartPos)
                            .getList() == null) {
                        LogUtil.error(
                                fragment.TAG,
                                "list.get(mCurrentChartPos) == null || list.get(mCurrentChartPos).getList() == null");
                        return;
                    }
                    // The first successful load seeds commodityId from item 0 regardless of the
                    // current position.
                    if (fragment.isFirst) {
                        fragment.commodityId = fragment.list.get(0)
                                .getList().getCode();
                        fragment.isFirst = false;
                    }
                    // From 0 with the chart already showing returns without posting, which also
                    // skips caching and the mask event.
                    if (from == 0
                            && fragment.isChartShow) {
                        return;
                    } else {
                        int commodityId = fragment.list
                                .get(fragment.mCurrentChartPos).getList()
                                .getCommodityId();
                        CommodityAndQuotationListModel.ItemEntity info =
                                fragment.list.get(fragment.mCurrentChartPos);
                        // Removing pending 10001 messages keeps only the newest chart request;
                        // this one is appended to the back of the queue.
                        fragment.mHandler.removeMessages(10001);
                        Bundle bundle = new Bundle();
                        bundle.putInt("MESSAGE_PARAM_POS",
                                fragment.mCurrentChartPos);
                        bundle.putInt("MESSAGE_PARAM_COMMODYID",
                                commodityId);
                        bundle.putInt("MESSAGE_PARAM_FROM", from);
                        bundle.putSerializable("MESSAGE_PARAM_COMMODYINFO",
                                info);
                        Message msg = fragment.mHandler.obtainMessage(
                                10001, bundle);
                        fragment.mHandler.sendMessage(msg);
                    }
                }
                // Runs for every non-empty success that passes the checks above, whatever the from
                // value.
                CacheFacade.setCommodityData(QilinApplication.getInstance(),
                        model);
            }
        } else if (resultData != null) {
            // Failure handling needs a non-null resultData; a failure with null data only
            // dismisses the mask.
            if (resultCode == 2) {
                Activity mActivity = fragment.getActivity();
                // A missing or finishing activity blocks navigation, and the return also skips the
                // mask event.
                if (mActivity == null || mActivity.isFinishing()) {
                    LogUtil.error(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // Codes 2 and 6 differ only in the reason string given to LoginActivity.
                BaseActivity.closeApplication();
                LoginActivity.startActivity(fragment.getActivity(), "REST_DEVICE_LOGIN");
            } else if (resultCode == 6) {
                Activity mActivity = fragment.getActivity();
                if (mActivity == null || mActivity.isFinishing()) {
                    LogUtil.error(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                BaseActivity.closeApplication();
                LoginActivity.startActivity(fragment.getActivity(), "NOTWORK_TIMEOUT");
            } else if (resultCode == 7) {
                //系统维护中
                final Activity mActivity = fragment.getActivity();
                if (mActivity == null || mActivity.isFinishing()) {
                    LogUtil.error(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // The maintenance page is started before the activities are closed, the reverse of
                // the login branches.
                WebViewActivity.startActivity(mActivity, "系统维护中", "http://www.futures-app.example/ctrade/maint.html", "");
                BaseActivity.closeApplication();
            }
        }
        EventBus.getDefault().post(
                new PullRefreshEventCallBackModel(
                        PullListMaskController.ListViewState.DISMISS_MASK));
    }
}
