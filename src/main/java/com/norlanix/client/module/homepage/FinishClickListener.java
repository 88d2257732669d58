/*
 * Closes the commodity detail activity on click by calling finish, with the call wrapped in the
 * click trace engine's enter and exit hooks.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    FinishClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
