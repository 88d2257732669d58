package com.norlanix.client.module.trade;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

/**
 * On confirm it opens account opening (the activation screen) and makes overBook clickable
 * again. onCancel leaves overBook untouched.
 */
class StartActivityDialogListener implements DialogBuilder.DialogListener {
    final OverbookingActivity activity;
    StartActivityDialogListener(OverbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(ActivityIntents.openAccountIntent(activity));
        activity.overBook.setClickable(true);
    }

    @Override
    public void onCancel() {
    }
}
