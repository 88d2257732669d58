/*
 * Closes FixCompleteActivity when its back control is tapped.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FixCompleteBackListener implements View.OnClickListener {
    final FixCompleteActivity activity;

    FixCompleteBackListener(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish() runs with no confirmation; FixCompleteDialogListener closes the screen only
        // after confirm.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
