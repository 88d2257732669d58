/*
 * Opens the customer service chat screen, using an intent built by the chat SDK's MQIntentBuilder
 * from the account-opening activity.
 */
package com.norlanix.client.module.trade;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

class ServiceChatClickListener implements View.OnClickListener {

    final OpenAccountActivity activity;

    ServiceChatClickListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new MQIntentBuilder(activity).build();
        activity.startActivity(intent);
    }
}
