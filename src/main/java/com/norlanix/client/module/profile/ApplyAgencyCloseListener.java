/*
 * Finishes the agency application screen once the user presses confirm on a single-button dialog
 * that holds this listener.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class ApplyAgencyCloseListener implements DialogBuilder.SingleListener{

    final ApplyAgencyActivity activity;

    ApplyAgencyCloseListener(ApplyAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
