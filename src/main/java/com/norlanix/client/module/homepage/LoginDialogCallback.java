/*
 * Dialog callback that, on confirm, starts the plain login screen when registerFlag is true and
 * the open-account screen when it is false. Cancelling does nothing.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class LoginDialogCallback implements DialogBuilder.DialogListener {
    final HomePageActivity activity;

    /**
     * Fixed at construction, so a different target needs a different callback instance.
     */
    final boolean registerFlag;

    LoginDialogCallback(HomePageActivity activity, boolean registerFlag) {
        this.activity = activity;
        this.registerFlag = registerFlag;
    }

    @Override
    public void onConfirm() {
        if (registerFlag) {
            activity.startActivity(ActivityIntents.plainLoginIntent(activity));
        } else {
            activity.startActivity(ActivityIntents.openAccountIntent(activity));
        }
    }

    @Override
    public void onCancel() {

    }
}
