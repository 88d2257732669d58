/*
 * Refresh callback that forwards a pull-to-refresh to the controller's refresh listener, and does
 * nothing when no listener is set.
 */
package com.norlanix.client.ui.widget;

class PullListRefreshListener implements PullRefreshView.RefreshListener {
    final PullListMaskController controller;

    PullListRefreshListener(PullListMaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh() {
        if(this.controller.refreshListener != null) {
            this.controller.refreshListener.onRefresh();
        }
    }
}
