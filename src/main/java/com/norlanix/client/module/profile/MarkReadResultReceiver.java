/*
 * Receives the result of the mark-all-read request made by the news list and only logs it under
 * NewsListActivity.TAG: code 0 as all read, any other code as unread, leaving the list UI
 * unchanged.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.util.LogUtil;

class MarkReadResultReceiver implements IResultReceiver {
  final NewsListActivity activity;

  MarkReadResultReceiver(NewsListActivity newsListActivity) {
    this.activity = newsListActivity;
  }

  @Override
  public void onReceiveResult(int resultCode, Object result) {
    if (resultCode == 0) {
      LogUtil.log(NewsListActivity.TAG, "All have bean read");
    } else {
      LogUtil.log(NewsListActivity.TAG, "Unread data");
    }
  }
}
