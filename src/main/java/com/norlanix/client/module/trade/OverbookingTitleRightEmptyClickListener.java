/*
 * Click handler for OverbookingActivity whose body holds only the NBS trace engine enter and exit
 * calls. A click therefore changes no state and starts nothing.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OverbookingTitleRightEmptyClickListener implements View.OnClickListener {
    final OverbookingActivity activity;

    OverbookingTitleRightEmptyClickListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);


        NBSEventTraceEngine.onClickEventExit();

    }
}
