/*
 * Finishes the broker screen once the user presses confirm on a single-button dialog that holds
 * this listener.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class BrokerCloseListener implements DialogBuilder.SingleListener{

    final BrokerActivity activity;

    BrokerCloseListener(BrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
