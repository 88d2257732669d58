/*
 * Confirm handler for the profile screen's login-or-register dialog. loginMode, fixed at
 * construction, chooses between the plain login screen and the account opening screen, and cancel
 * starts nothing.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class LoginRegisterDialogListener implements DialogBuilder.DialogListener {
  final MyProfileActivity activity;
  final boolean loginMode;

  LoginRegisterDialogListener(MyProfileActivity myProfileActivity, boolean loginMode) {
    this.activity = myProfileActivity;
    this.loginMode = loginMode;
  }

  @Override
  public void onConfirm() {
    if (loginMode) {
      this.activity.startActivity(ActivityIntents.plainLoginIntent(this.activity));
    } else {
      this.activity.startActivity(ActivityIntents.openAccountIntent(this.activity));
    }
  }

  @Override
  public void onCancel() {
  }
}
