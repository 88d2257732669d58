package com.norlanix.client.module.trade;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

/**
 * On confirm it opens account opening (the activation screen) and re-enables overBook.
 * Cancelling does nothing, and overBook keeps its current state.
 */
class RetryDialogListener implements DialogBuilder.DialogListener {
    final OverbookingActivity activity;
    RetryDialogListener(OverbookingActivity activity) {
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
