/*
 * Toggles the registration agreement check box. Each click flips the activity's checkBoxFlag,
 * swaps the check image and enables or disables the next-step button, so the button takes presses
 * only while the box shows as checked.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;

@NBSInstrumented
class AgreementCheckBoxClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  AgreementCheckBoxClickListener(RegisterActivity registerActivity) {
    this.activity = registerActivity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The image, the button's clickability and the flag change together, so the flag always
    // matches what the button allows.
    if (this.activity.checkBoxFlag) {
      this.activity.myCheckBox.setImageResource(R.drawable.btn_selected_uncheck);
      this.activity.regNextStep.setClickable(false);
      this.activity.checkBoxFlag = false;
    } else {
      this.activity.myCheckBox.setImageResource(R.drawable.btn_selected_check);
      this.activity.regNextStep.setClickable(true);
      this.activity.checkBoxFlag = true;
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
