/*
 * Runnable that, when run, puts the event list's view controller into the refresh-complete state.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.PullListMaskController;

class MyEventRefreshCompleteRunnable implements Runnable {
final MyEventActivity activity;

    MyEventRefreshCompleteRunnable(MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESH_COMPLETE);
    }
}
