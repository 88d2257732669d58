/*
 * Answers the two buttons of a customer-service dialog on CompleteActivity: confirm opens the chat
 * screen and cancel starts the phone dialer intent.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class CompleteServiceDialogListener implements DialogBuilder.DialogListener {
    final CompleteActivity activity;

    CompleteServiceDialogListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new MQIntentBuilder(activity).build();
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        // Cancel is not a plain dismiss here; it starts the call intent from ActivityIntents.
        activity.startActivity(ActivityIntents.dialPhoneIntent());
    }
}
