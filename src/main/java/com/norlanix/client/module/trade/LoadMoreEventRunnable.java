/*
 * When run, posts a LIST_NORMAL_HAS_MORE pull-refresh event on the default EventBus for its
 * subscribers to act on; run does not use the stored activity.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

class LoadMoreEventRunnable implements Runnable {
    final BillActivity activity;

    LoadMoreEventRunnable(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));
    }
}
