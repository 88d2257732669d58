/*
 * Click handler for the terms checkbox that flips activity.isCheck and swaps the checked and
 * unchecked images to match; SignSubmitClickListener refuses to submit while isCheck is false.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class SignCheckClickListener implements View.OnClickListener{
    final SignActivity activity;

    SignCheckClickListener(SignActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The image is picked from the flag's state before the flip, so the view and the flag stay
        // paired.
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
