/*
 * Closes BranchBankActivity when its back control is tapped.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BranchBankBackListener implements View.OnClickListener {
    final BranchBankActivity activity;

    BranchBankBackListener(BranchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike BranchBankItemClickListener, no result or Intent is set before finish(), so no
        // bank name or code goes back.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
