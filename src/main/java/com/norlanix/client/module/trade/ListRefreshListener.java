/*
 * On a pull-to-refresh, posts a PullRefreshEventModel with LIST_REFRESHING_AND_REFRESH to the
 * default EventBus. Any subscriber to that event can react; this class does not call
 * TradeActivity.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

import de.greenrobot.event.EventBus;

class ListRefreshListener implements PullRefreshView.RefreshListener {
    final TradeActivity tradeActivity;

    ListRefreshListener(TradeActivity tradeActivity) {
        this.tradeActivity = tradeActivity;
    }

    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH));
    }
}
