/*
 * Toggles the terms checkbox on CompleteActivity, swapping its image and flipping
 * activity.isCheck.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class CheckClickListener implements View.OnClickListener {
    final CompleteActivity activity;

    CheckClickListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag, not the image, is what CompleteSubmitClickListener reads; each branch sets
        // both so the picture matches the state the submit check sees.
        if (activity.isCheck) {
            activity.check.setBackgroundResource(R.mipmap.btn_selected_uncheck);
            activity.isCheck = false;
        } else {
            activity.check.setBackgroundResource(R.mipmap.btn_selected_check);
            activity.isCheck = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
