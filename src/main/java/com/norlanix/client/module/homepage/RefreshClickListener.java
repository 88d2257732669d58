/*
 * On click, sets the title bar to status 1 and moves the pull list controller to
 * LIST_REFRESHING_AND_REFRESH.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.widget.PullListMaskController;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    RefreshClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showTitleBarStatus(1);
        // PullRefreshListener sets the same status 1, so both refresh paths leave the title bar
        // alike.
        activity.mViewController.setViewState(PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH);

        NBSEventTraceEngine.onClickEventExit();
    }

}
