/*
 * Opens the customer-service chat screen when the bound view is tapped. The intent is built on the
 * fragment's activity with the chat library's builder and started from the fragment, inside
 * tracing hooks.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceChatClickListener implements View.OnClickListener {

    final ProfitRollingVisitorFragment fragment;

    ServiceChatClickListener(ProfitRollingVisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new MQIntentBuilder(fragment.getActivity()).build();
        fragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
