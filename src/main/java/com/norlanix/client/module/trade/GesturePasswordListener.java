/*
 * Routes the pattern drawn on LocusPassWordView. Input of four or more characters goes to
 * verifyGesturePassword, and shorter input goes to gesturePassErrorQuintic.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.LocusPassWordView;

class GesturePasswordListener implements LocusPassWordView.OnPasswordEnteredListener {

    final TestIsActivityUserActivity activity;
    GesturePasswordListener(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String input) {
        // Length 3 is rejected without verification; length 4 is the shortest input that gets
        // checked.
        if (input.length() > 3) {
            activity.verifyGesturePassword(input);
        } else {
            activity.gesturePassErrorQuintic();
        }
    }
}
