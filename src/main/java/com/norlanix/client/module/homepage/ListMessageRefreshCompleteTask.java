/*
 * Runnable that only sets the activity's list controller to LIST_REFRESH_COMPLETE; it changes no
 * data or paging state.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.PullListMaskController.ListViewState;

class ListMessageRefreshCompleteTask implements Runnable{
    final ListMessageActivity activity;

    ListMessageRefreshCompleteTask(ListMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controller.setViewState(ListViewState.LIST_REFRESH_COMPLETE);
    }
}
