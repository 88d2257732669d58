/*
 * Toggles the agreement checkbox on the fix-complete screen. Each click flips the activity's
 * shared isCheck flag and swaps the check view's background between the checked and unchecked
 * images. The flag and the picture are changed together, so they always match after a click.
 */
package com.norlanix.client.module.trade;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class AgreementCheckListener implements View.OnClickListener {

    final FixCompleteActivity activity;

    AgreementCheckListener(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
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
