/*
 * Dialog callback for the live activity: confirming opens the plain login screen built by
 * ActivityIntents, and cancelling does nothing.
 */
package com.norlanix.client.module.discovery;

import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.widget.DialogBuilder;

class DualActionListener implements DialogBuilder.DialogListener {
    final LiveActivity activity;

    DualActionListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(ActivityIntents.plainLoginIntent(activity));
    }

    @Override
    public void onCancel() {

    }
}
