/*
 * Pull-to-refresh handler that does no loading itself: it broadcasts a PullRefreshEventModel in
 * the LIST_REFRESHING_AND_REFRESH state on the default EventBus, leaving registered subscribers to
 * react.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.ui.widget.PullRefreshView;

import de.greenrobot.event.EventBus;

class PositionDetailPullRefreshEventListener implements PullRefreshView.RefreshListener {
    final PositionDetailActivity activity;

    PositionDetailPullRefreshEventListener(PositionDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH));
    }
}
