/*
 * Answers a customer-service dialog on FixCompleteActivity: confirm opens the chat screen and
 * cancel starts the dialer intent, as CompleteServiceDialogListener does for CompleteActivity.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class FixCompleteServiceListener implements DialogBuilder.DialogListener {
    final FixCompleteActivity activity;

    FixCompleteServiceListener(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new MQIntentBuilder(activity).build();
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        // Cancel starts the call intent rather than just closing the dialog.
        activity.startActivity(ActivityIntents.dialPhoneIntent());
    }
}
