/*
 * Turns list scroll-state changes into PullRefreshEventModel events on the default EventBus: a
 * fling posts ONSCROLL and coming to rest posts STOPSCROLL.
 */
package com.norlanix.client.module.trade;

import android.widget.AbsListView;

import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

class ListScrollListener implements AbsListView.OnScrollListener {
    final TradeActivity tradeActivity;

    ListScrollListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // SCROLL_STATE_TOUCH_SCROLL matches neither branch, so a finger drag posts nothing. A drag
        // that ends in a fling still reports ONSCROLL when the fling starts.
        if (scrollState == SCROLL_STATE_FLING) {
            EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.ONSCROLL));

        } else if (scrollState == SCROLL_STATE_IDLE) {
            // STOPSCROLL follows every return to idle, including after a drag that posted no
            // ONSCROLL.
            EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.STOPSCROLL));
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
