/*
 * Handles a notice-list response. For request id 0 with items, it caches them on the activity and
 * passes them on for template building, while an empty or missing list sets LIST_NO_MORE. Any
 * other id shows a toast and sets LIST_RETRY.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class NoticeListReceiver implements IResultReceiver {
    final HomePageActivity activity;

    /**
     * When false, the cache is cleared before the new items are added; when true, they are
     * appended to it. The same value is also passed to dispatchNewsTemplateData.
     */
    final boolean refresh;

    NoticeListReceiver(HomePageActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onReceiveResult(int requestId, Object result) {
        if (requestId == 0) {
            NoticeListModel dataModel = (NoticeListModel) result;
            if ((dataModel == null) || (dataModel.getItem() == null) || ListUtils.isEmpty(dataModel.getItem())) {
                activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
            } else {
                LogUtil.info(HomePageActivity.TAG,
                        "dataModel.getItem() size ======== " + dataModel.getItem().size());
                if (!refresh) {
                    activity.cacheNewsList.clear();
                }
                // The cache is filled before dispatch because NewsTemplateRunnable reads the last
                // cached item.
                activity.cacheNewsList.addAll(dataModel.getItem());
                activity.dispatchNewsTemplateData(dataModel.getItem(), refresh);
            }
        } else {
            // On this path the result is either null or a message string, and null falls back to
            // the network-error resource.
            if (result == null) {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), R.string.hint_network_error);
            } else {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) result);
            }
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_RETRY);
        }
    }
}
