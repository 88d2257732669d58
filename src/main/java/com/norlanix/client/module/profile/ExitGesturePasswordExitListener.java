/*
 * Single-button dialog listener whose confirm calls userNameExit on the gesture password activity.
 * It holds no state of its own beyond that activity reference.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class ExitGesturePasswordExitListener implements DialogBuilder.SingleListener {
    final ExitGesturePasswordActivity activity;

    ExitGesturePasswordExitListener(ExitGesturePasswordActivity exitGesturePasswordActivity) {
        activity = exitGesturePasswordActivity;
    }

    @Override
    public final void onConfirm() {
        activity.userNameExit();
    }
}
