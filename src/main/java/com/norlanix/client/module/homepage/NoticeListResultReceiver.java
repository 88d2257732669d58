/*
 * Handles a news list reply for the commodity detail activity. On success the items go into
 * activity.cacheNewsList and on to dispatchNewsTemplateData. An empty reply marks the list as
 * having no more, and a failure shows a toast and puts the list into its retry state.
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

/**
 * 新闻列表消息返回
 *
 */
@SuppressWarnings("unchecked")
class NoticeListResultReceiver implements IResultReceiver {

    final CommodityDetailActivity activity;

    final boolean refresh;

    NoticeListResultReceiver(CommodityDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onReceiveResult(int status, Object data) {
        if (status == 0) {
            // 对列表进行处理
            NoticeListModel dataModel = (NoticeListModel) data;
            if (dataModel == null || dataModel.getItem() == null
                    || ListUtils.isEmpty(dataModel.getItem())) {
                // An empty or missing list leaves cacheNewsList untouched.
                activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                return;
            }
            LogUtil.i(CommodityDetailActivity.TAG, "dataModel.getItem() size ======== " + dataModel.getItem().size());
            // 将数据加载到视图
            if (!refresh) {
                activity.cacheNewsList.clear();
            }
            activity.cacheNewsList.addAll(dataModel.getItem());
            activity.dispatchNewsTemplateData(dataModel.getItem(), refresh);
        } else { // 网络错误
            // Failure data, when present, must be a String message; when it is absent, a generic
            // network-error text is shown instead.
            if (data == null) {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(),
                        R.string.hint_network_error);
            } else {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(),
                        (String) data);
            }
            activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_RETRY);
        }
    }

}
