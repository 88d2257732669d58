/*
 * Toggles activity.isCheck on each tap and swaps the background of activity.check between the
 * checked and unchecked images, so after every click the flag and the picture agree.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class SignFixCheckToggleListener implements View.OnClickListener {

    final SignFixActivity activity;
    SignFixCheckToggleListener(SignFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The flag decides which image is shown next. Code that changes isCheck elsewhere has to
        // set the matching background too, or the next tap will show the wrong state.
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
