/*
 * Toggles the service-agreement checkbox on the set-password screen. Here checkBoxFlag, the
 * checkbox image and whether the register button is clickable are switched together, so
 * registering is possible only while the box shows checked.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class SetPasswordAgreementCheckBoxClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordAgreementCheckBoxClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.checkBoxFlag) {
            activity.mCheakBox.setImageResource(R.drawable.btn_selected_uncheck);
            // Clicks are disabled rather than the button hidden, so the button stays visible but
            // cannot register until the box is checked again.
            activity.register.setClickable(false);
            activity.checkBoxFlag = false;
        } else {
            activity.mCheakBox.setImageResource(R.drawable.btn_selected_check);
            activity.register.setClickable(true);
            activity.checkBoxFlag = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
