/*
 * Posts a pull-refresh event whose list state depends on the active tab. It posts
 * LIST_NORMAL_HAS_MORE while mNewsCalendarflag is true, as set by NewsTabClickListener, and
 * LIST_NO_MORE while it is false, as set by CalendarTabClickListener.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

class PullRefreshPostRunnable implements Runnable {
    final HomePageActivity activity;

    PullRefreshPostRunnable(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is read when the runnable runs, not when it was posted.
        if (activity.mNewsCalendarflag) {
            EventBus.getDefault().post(new PullRefreshEventModel(
                    PullListMaskController.ListViewState.LIST_NORMAL_HAS_MORE));
        } else {
            EventBus.getDefault().post(new PullRefreshEventModel(
                    PullListMaskController.ListViewState.LIST_NO_MORE));
        }
    }
}
