/*
 * Handles one page of the event list for MyEventActivity. It first ends the refresh state. On
 * success it passes the items to adapter.addAll for a refresh or adapter.addMore for a load-more,
 * then sets the list to no-more or has-more. A missing item list shows the empty state, and a
 * failed request shows the retry state.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.MyEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

class MyEventListReceiver implements IResultReceiver {

    final MyEventActivity activity;
    /**
     * True for the page-1 pull refresh and false for a load-more page.
     */
    final boolean refresh;

    MyEventListReceiver(MyEventActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onReceiveResult(final int resultCode, Object resultData) {
        // Set before any branch so the refresh indicator ends on success and failure alike; the
        // later setViewState calls override it.
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);

        if (resultCode == 0) {
            MyEventModel model = (MyEventModel) resultData;
            if (model != null && model.getItem() != null) {
            	if(refresh) {
            		// 下拉刷新
            		activity.adapter.addAll(model.getItem());
            	} else {
            		// 上拉加载，取得的数据添加到底部
            		activity.adapter.addMore(model.getItem());
            	}

            	// 如果结果集的长度小于每页数量，说明没有更多数据了
                if (model.getItem().size() < 10) {
                    // The page size is 10. A page of 7 items gives LIST_NO_MORE and a full page of
                    // 10 gives LIST_NORMAL_HAS_MORE. If the total is an exact multiple of 10, the
                    // next, empty page gives LIST_NO_MORE.
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
                } else {
                    activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
                }
            } else {
                // An empty but non-null list does not reach this branch; it passes the size check
                // as zero items.
                activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
                LogUtil.log(MyEventActivity.TAG, "SystemMessageList null ===");
            }
        } else {
            // 请求失败，界面显示重试
            activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
            LogUtil.log(MyEventActivity.TAG, "SystemMessageList Http no ===");
        }
    }

}
