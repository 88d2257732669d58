/*
 * Clears BranchBankActivity's search box and scrolls the list back to row 0.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClearListener implements View.OnClickListener {
    final BranchBankActivity activity;

    SearchClearListener(BranchBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If BranchBankSearchWatcher is attached to this field, the empty text also makes it hide
        // the clear button and select row 0.
        activity.search.setText("");
        activity.branchBankList.setSelection(0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
