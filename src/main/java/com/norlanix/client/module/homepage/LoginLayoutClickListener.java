/*
 * Click handler that FirmInfoReceiver installs on the login layout; its onClick only runs the
 * trace engine's enter and exit hooks.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginLayoutClickListener implements View.OnClickListener {
    /**
     * Kept receiver reference, not used by onClick.
     */
    final FirmInfoReceiver firmInfoReceiver;

    LoginLayoutClickListener(FirmInfoReceiver firmInfoReceiver) {
        this.firmInfoReceiver = firmInfoReceiver;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
     NBSEventTraceEngine.onClickEventExit();
    }
}
