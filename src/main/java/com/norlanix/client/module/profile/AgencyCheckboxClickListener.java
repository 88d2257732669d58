/*
 * Toggles an agreement checkbox on ApplyAgencyActivity: each click flips the activity's
 * checkBoxFlag, swaps the checkbox image to match, and lets affirmBut be clicked only while the
 * flag is true.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class AgencyCheckboxClickListener implements View.OnClickListener {
    final ApplyAgencyActivity applyAgencyActivity;

    AgencyCheckboxClickListener(ApplyAgencyActivity applyAgencyActivity) {
        this.applyAgencyActivity = applyAgencyActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is read before it is written, so each branch sets the image and button for the
        // new value, and the flag is assigned last. The flag lives on the activity, so any other
        // code reading it sees the same state.
        if (this.applyAgencyActivity.checkBoxFlag) {
            this.applyAgencyActivity.checkbox.setImageResource(R.drawable.btn_selected_uncheck);
            this.applyAgencyActivity.affirmBut.setClickable(false);
            this.applyAgencyActivity.checkBoxFlag = false;
        } else {
            this.applyAgencyActivity.checkbox.setImageResource(R.drawable.btn_selected_check);
            this.applyAgencyActivity.affirmBut.setClickable(true);
            this.applyAgencyActivity.checkBoxFlag = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
