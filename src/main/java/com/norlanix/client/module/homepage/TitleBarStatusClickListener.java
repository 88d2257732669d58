/*
 * On click, sets the activity's title bar to status 0, wrapped in the trace enter and exit hooks.
 * The refresh listeners in this package set status 1 instead.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleBarStatusClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    TitleBarStatusClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showTitleBarStatus(0);

        NBSEventTraceEngine.onClickEventExit();
    }

}
