/*
 * Checks a drawn pattern on AlterGesturePasswordActivity by passing it to
 * verifyFormerGesturePassword, or to gesturePassErrorQuintic when it is too short. Unlike the set
 * and save listeners, this listener calls no toast or view method itself.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.LocusPassWordView;

class GesturePassVerifyListener implements LocusPassWordView.OnPasswordEnteredListener {
    final AlterGesturePasswordActivity gesturePasswordActivity;

    GesturePassVerifyListener(AlterGesturePasswordActivity alterGesturePasswordActivity) {
        this.gesturePasswordActivity = alterGesturePasswordActivity;
    }

    @Override
    public void onPasswordEntered(String password) {
        // A pattern needs at least 4 points (length > 3). Shorter input goes to
        // gesturePassErrorQuintic instead of verifyFormerGesturePassword.
        if (password.length() > 3) {
            this.gesturePasswordActivity.verifyFormerGesturePassword(password);
        } else {
            this.gesturePasswordActivity.gesturePassErrorQuintic();
        }
    }
}
