/*
 * Runnable that only moves the client details list into the refresh-complete state, which stops
 * the pull indicator. Because it is a Runnable, it can be posted through a Handler instead of
 * being called inline.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;

class ClientDetailsRefreshCompleteRunnable implements Runnable {
    final ClientDetailsActivity activity;

    ClientDetailsRefreshCompleteRunnable(ClientDetailsActivity clientDetailsActivity) {
        activity = clientDetailsActivity;
    }

    public final void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
