/*
 * Forwards the confirm event of a DialogBuilder dialog to userNameExit on
 * AlterGesturePasswordActivity. It holds no state beyond that activity reference.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class UserNameExitListener implements DialogBuilder.SingleListener {
    final AlterGesturePasswordActivity gesturePasswordActivity;

    UserNameExitListener(AlterGesturePasswordActivity alterGesturePasswordActivity) {
        this.gesturePasswordActivity = alterGesturePasswordActivity;
    }

    @Override
    public void onConfirm() {
        this.gesturePasswordActivity.userNameExit();
    }
}
