/*
 * Applies a news list response to the screen. On code 0 it ends the refresh state, feeds the
 * adapter according to loadMore, records whether more pages remain and then asks the activity to
 * mark all messages read. Any other code shows the retry state and skips marking.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.InnerMsgModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;

import java.util.ArrayList;

class NewsListResultReceiver implements IResultReceiver {
  final NewsListActivity activity;
  final boolean loadMore;

  NewsListResultReceiver(NewsListActivity newsListActivity, boolean loadMore) {
    this.activity = newsListActivity;
    this.loadMore = loadMore;
  }

  @Override
  public void onReceiveResult(int resultCode, Object result) {
    if (resultCode == 0) {
      InnerMsgModel model = (InnerMsgModel) result;
      this.activity.mViewController
        .setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
      // A null model, item or list shows the empty state instead, but the mark-read request below
      // still runs.
      if ((model == null) || (model.getItem() == null) || (model.getItem().getList() == null)) {
        this.activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_BLANK);
        LogUtil.log(NewsListActivity.TAG, "SystemMessageList null ===");
      }else{
        LogUtil.log(NewsListActivity.TAG, model.getItem().getTotal() + "=== initHttpGainMail ===" + model.getItem().getUnRead());// 消息数量
        // loadMore, fixed when the request was made, picks addAll for a fresh load and addMore for
        // a following page.
        if (!this.loadMore) {
          this.activity.mNewsListAdapter.addAll((ArrayList) model.getItem().getList());
        } else {
          this.activity.mNewsListAdapter.addMore((ArrayList) model.getItem().getList());
        }
        // A page of fewer than 20 items is treated as the last: 12 items sets LIST_NO_MORE, while
        // 20 leaves more to load.
        if (model.getItem().getList().size() < 20){
          this.activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NO_MORE);
        }
        else {
          this.activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE);
        }
      }
      this.activity.startHttpMarkRead();// 全部已阅读
    } else {
      this.activity.mViewController.setViewState(PullListMaskController.ListViewState.EMPTY_RETRY);
      LogUtil.log(NewsListActivity.TAG, "SystemMessageList Http no ===");
    }
  }
}
