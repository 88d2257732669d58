/*
 * Handles the result of a commodity and quotation list request for the logged-in homepage
 * fragment. On success with a non-empty list it pushes the items into the chart adapter and
 * refreshes the tabs. It may then queue a chart-load message 10001 for the current position, and
 * it caches the whole model. Result codes 2 and 6 close the app's activities and open the login
 * screen with a reason string; code 7 opens a maintenance web page and then closes them. Except
 * for the early returns, every path ends by posting an event that dismisses the pull-to-refresh
 * mask.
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

class CommodityListReceiver implements IResultReceiver {

    final QuotationCardFragment fragment;

    /**
     * Origin of the request, chosen by the caller. Only 0 and 2 lead to the chart-load step, and
     * the value is forwarded in the bundle so the handler can tell callers apart.
     */
    final int from;

    CommodityListReceiver(QuotationCardFragment fragment, int from) {
        this.fragment = fragment;
        this.from = from;
    }

    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            // The cast happens before the null check; a null resultData gives a null model and
            // skips all the success work.
            CommodityAndQuotationListModel model = (CommodityAndQuotationListModel) resultData;
            if (model != null && model.getItem() != null
                    && !ListUtils.isEmpty(model.getItem())) {
                LogUtil.info(fragment.TAG,
                        "CommodityDatasModel ======  " + model.getItem().size());
                // The same list instance feeds the chart adapter and the index lookups below.
                ArrayList<CommodityAndQuotationListModel.ItemEntity> list = (ArrayList<CommodityAndQuotationListModel.ItemEntity>) model
                        .getItem();
                fragment.mQuotationChartFragmentAdapter.setItems(list);
                // Only the tabs adapter is notified; the chart adapter receives its data through
                // setItems.
                fragment.mQutationCardTabsAdapter.notifyDataSetChanged();
                if (from == 0
                        || from == 2) {
                    // A stale mCurrentChartPos, e.g. 4 after the list shrank to 3 items, aborts
                    // here. That return also skips the cache write and the mask-dismiss event
                    // below.
                    if (fragment.mCurrentChartPos >= list.size()
                            || list.get(fragment.mCurrentChartPos) == null
                            || list.get(fragment.mCurrentChartPos).getList() == null) {
                        LogUtil.error(
                                fragment.TAG,
                                "list.get(mCurrentChartPos) == null || list.get(mCurrentChartPos).getList() == null");
                        return;
                    }
                    // On the first successful load, commodityId is seeded from item 0 whatever the
                    // current position is; later loads leave it to page selection.
                    if (fragment.isFirst) {
                        fragment.commodityId = list.get(0).getList().getCode();
                        fragment.isFirst = false;
                    }
                    // With from 0 and a chart already showing, nothing is posted and the method
                    // returns, which also skips caching and the mask event.
                    if (from == 0
                            && fragment.isChartShow) {
                        return;
                    } else {
                        int commodityId = list.get(fragment.mCurrentChartPos).getList()
                                .getCommodityId();
                        CommodityAndQuotationListModel.ItemEntity info = list.get(fragment.mCurrentChartPos);
                        // Clearing pending 10001 messages keeps only the latest chart request
                        // queued; unlike page selection, this one goes to the back of the queue.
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
                // Reached for every non-empty success that passes the checks above, including from
                // values other than 0 and 2.
                CacheFacade.setCommodityData(QilinApplication.getInstance(),
                        model);
            }
        } else if (resultData != null) {
            // The failure branches run only when resultData is non-null; a failure with null data
            // just dismisses the mask.
            if (resultCode == 2) {
                Activity mActivity = fragment.getActivity();
                // A detached or finishing activity gets no navigation, and this return also skips
                // the mask event.
                if (mActivity == null || mActivity.isFinishing()) {
                    LogUtil.error(fragment.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                }
                // Codes 2 and 6 share this shape and differ only in the reason string passed to
                // LoginActivity.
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
                // Here the web page is started before the activities are closed, the reverse of
                // the order in the login branches.
                WebViewActivity.startActivity(mActivity, "系统维护中", "http://www.futures-app.example/ctrade/maint.html", "");
                BaseActivity.closeApplication();
            }
        }
        EventBus.getDefault().post(
                new PullRefreshEventCallBackModel(
                        PullListMaskController.ListViewState.DISMISS_MASK));
    }
}
