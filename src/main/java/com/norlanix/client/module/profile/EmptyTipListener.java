/*
 * Confirm callback bound to the agency home page; its confirm handler performs no action.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class EmptyTipListener implements DialogBuilder.SingleListener {

    final AgencyHomePageActivity activity;

    EmptyTipListener(AgencyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }
}
