/*
 * Runnable that posts a PullRefreshEventModel carrying LIST_NORMAL_HAS_MORE on the default
 * EventBus. The list state is then applied by subscribers to that event, not by this class.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

class LoadMoreHasMoreRunnable implements Runnable {

    final HistoryPositionTradeActivity activity;

    LoadMoreHasMoreRunnable(HistoryPositionTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));
    }
}
