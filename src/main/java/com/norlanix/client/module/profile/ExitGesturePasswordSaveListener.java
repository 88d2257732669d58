package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.LocusPassWordView;

class ExitGesturePasswordSaveListener implements LocusPassWordView.OnPasswordEnteredListener {
    final ExitGesturePasswordActivity activity;

    ExitGesturePasswordSaveListener(ExitGesturePasswordActivity exitGesturePasswordActivity) {
        activity = exitGesturePasswordActivity;
    }

    @Override
    public final void onPasswordEntered(String str) {
        // A pattern needs at least 4 characters. Patterns of 3 or fewer go to the error handler
        // instead of verifyGesturePassword.
        if (str.length() > 3) {
            activity.verifyGesturePassword(str);
        } else {
            activity.gesturePassErrorQuintic();
        }
    }
}
