/*
 * Dialog listener for AccountDetailActivity whose confirm action depends on the mode fixed at
 * construction. Mode 1 opens the plain login screen and mode 2 the open-account screen. Any other
 * mode does nothing on confirm, and cancel never does anything.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class DetailDialogCallback implements DialogBuilder.DialogListener {
    final AccountDetailActivity activity;
    final int mode;

    DetailDialogCallback(AccountDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        if (mode == 1) {
            this.activity.startActivity(ActivityIntents.plainLoginIntent(activity));
        } else if (mode == 2) {
            this.activity.startActivity(ActivityIntents.openAccountIntent(this.activity));
        }
    }

    @Override
    public void onCancel() {
    }
}
