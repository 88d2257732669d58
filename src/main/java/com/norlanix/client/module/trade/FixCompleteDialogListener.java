/*
 * Handles a confirm/cancel dialog on FixCompleteActivity: confirm closes the activity and cancel
 * does nothing.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class FixCompleteDialogListener implements DialogBuilder.DialogListener {
    final FixCompleteActivity activity;

    FixCompleteDialogListener(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
