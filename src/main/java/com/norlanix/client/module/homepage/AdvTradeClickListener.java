/*
 * Click handler attached by the advertisement visitor fragment. Each tap starts the screen from
 * ActivityIntents.plainLoginIntent with the fragment's current activity, inside the paired
 * NBSEventTraceEngine enter and exit tracing calls.
 */
package com.norlanix.client.module.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.system.ActivityIntents;

@NBSInstrumented
class AdvTradeClickListener implements View.OnClickListener {
    final AdvertisementVisitorFragment fragment;

    AdvTradeClickListener(AdvertisementVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
      this.fragment.startActivity(ActivityIntents.plainLoginIntent(this.fragment.getActivity()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
