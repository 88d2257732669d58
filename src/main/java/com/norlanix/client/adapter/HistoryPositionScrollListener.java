/*
 * Copies the scroll offsets of the holder's positionList into the history position list adapter's
 * scrolledX and scrolledY fields each time scrolling stops; onScroll does nothing.
 */
package com.norlanix.client.adapter;

import android.annotation.TargetApi;
import android.widget.AbsListView;

import java.util.List;

class HistoryPositionScrollListener implements AbsListView.OnScrollListener {

  final HistoryPositionListAdapter adapter;
  final List list;
  final HistoryPositionListAdapter.HistoryPositionListViewHolder holder;

  HistoryPositionScrollListener(HistoryPositionListAdapter adapter, List list, HistoryPositionListAdapter.HistoryPositionListViewHolder holder) {
    this.adapter = adapter;
    this.list = list;
    this.holder = holder;
  }

  @Override
  @TargetApi(11)
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Saving only in the idle state stores offsets once when motion ends rather than on every
    // frame; a null list skips saving.
    if(scrollState == SCROLL_STATE_IDLE && list != null){
      // Reads the offsets of the holder's positionList, not of the view passed in.
      adapter.scrolledX = holder.positionList.getScrollX();
      adapter.scrolledY = holder.positionList.getScrollY();
    }
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

  }
}
