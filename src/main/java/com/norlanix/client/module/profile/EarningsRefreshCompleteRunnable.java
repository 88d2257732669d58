/*
 * Runnable that sets the earnings list to the refresh-complete state, which stops the pull
 * indicator. Being a Runnable, it can be posted through the activity handler.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;

class EarningsRefreshCompleteRunnable implements Runnable {
    final EarningsActivity activity;

    EarningsRefreshCompleteRunnable(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
