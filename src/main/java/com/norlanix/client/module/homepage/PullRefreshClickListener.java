/*
 * Click handler that posts an ACTIVITY_OPEN list state event on the default EventBus, to be
 * handled by its subscribers. Trace hooks wrap the handler.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.ui.widget.PullListMaskController;

import de.greenrobot.event.EventBus;

@NBSInstrumented
class PullRefreshClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    PullRefreshClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.ACTIVITY_OPEN));

        NBSEventTraceEngine.onClickEventExit();
    }
}
