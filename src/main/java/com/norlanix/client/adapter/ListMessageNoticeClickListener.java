/*
 * Opens WebViewActivity for a notice in the message list, passing the item's title, url and brief,
 * an empty image argument, the title again and true.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.NoticeListModel;
import com.norlanix.client.ui.WebViewActivity;

@NBSInstrumented
class ListMessageNoticeClickListener implements View.OnClickListener {

  final ListMessageAdapter adapter;
  final NoticeListModel.ItemEntity item;

  ListMessageNoticeClickListener(ListMessageAdapter adapter, NoticeListModel.ItemEntity item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The item is fixed when the listener is built, so each row needs its own listener instance.
    WebViewActivity.startActivity(adapter.context, item.getTitle(), item.getUrl(), item.getBrief(), "", item.getTitle(), true);
    NBSEventTraceEngine.onClickEventExit();
  }
}
