/*
 * Handles a tap on the load-more control of the history trade list. It posts a load-more
 * PullRefreshEventModel to the default EventBus and then hides the holder's load-more text.
 */
package com.norlanix.client.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class HistoryTradeMoreClickListener implements View.OnClickListener {

  final HistoryTradeListAdapter adapter;
  final HistoryTradeListAdapter.TradeListViewHolder holder;

  HistoryTradeMoreClickListener(HistoryTradeListAdapter adapter, HistoryTradeListAdapter.TradeListViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Delivered to whatever subscribers are registered on the default bus; the adapter itself is
    // not called.
    EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_LOAD_MORE));
    // Hidden after posting, so it cannot be tapped again until other code shows it again.
    holder.loadMoreText.setVisibility(View.GONE);
    NBSEventTraceEngine.onClickEventExit();
  }
}
