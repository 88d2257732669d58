/*
 * Runnable whose only action is to set the activity's point-list mask to LIST_REFRESH_COMPLETE
 * when it runs.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.ui.widget.PullListMaskController;

class PointRefreshCompleteRunnable implements Runnable {
    final LiveActivity activity;

    PointRefreshCompleteRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pointMaskController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
