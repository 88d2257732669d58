/*
 * Click handler that only brackets each click with the trace engine's enter and exit calls and
 * performs no other action.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountOnlyLoginLayoutNoOpClickListener implements View.OnClickListener {
    /**
     * Held activity reference, not read by onClick.
     */
    final HomePageActivity activity;

    AccountOnlyLoginLayoutNoOpClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
     NBSEventTraceEngine.onClickEventExit();
    }
}
