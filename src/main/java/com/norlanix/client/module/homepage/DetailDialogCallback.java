package com.norlanix.client.module.homepage;

import com.norlanix.client.system.IntentFactory;
import com.norlanix.client.ui.widget.CommonDialog;

/**
 * mode 1 opens the confirm screen on confirm, and mode 2 opens the advertisement screen; any other
 * mode does nothing. Cancel does nothing.
 */
class DetailDialogCallback implements CommonDialog.DialogListener {
    final AccountDetailActivity activity;
    final int mode;

    DetailDialogCallback(AccountDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        if (mode == 1) {
            this.activity.startActivity(IntentFactory.getConfirmIntent(activity));
        } else if (mode == 2) {
            this.activity.startActivity(IntentFactory.getAdvertisementIntent(this.activity));
        }
    }

    @Override
    public void onCancel() {
    }
}
