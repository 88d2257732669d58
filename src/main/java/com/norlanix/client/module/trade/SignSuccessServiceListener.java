/*
 * On click, starts the Intent that the bundled com.meiqia SDK helper returns when constructed with
 * this activity; nothing else happens.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignSuccessServiceListener implements View.OnClickListener {

    final SignSuccessActivity activity;

    SignSuccessServiceListener(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);

        Intent meiqiaIntent = new com.meiqia.meiqiasdk.util.s(activity).a();

        activity.startActivity(meiqiaIntent);

        NBSEventTraceEngine.onClickEventExit();
    }
}
