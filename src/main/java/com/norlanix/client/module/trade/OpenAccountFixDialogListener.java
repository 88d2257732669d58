/*
 * Handles the completion dialog for OpenAccountFixActivity: confirming finishes the activity,
 * while cancelling does nothing and leaves the page open.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

/**
 * 信息完整完成，数据补齐
 */

class OpenAccountFixDialogListener implements DialogBuilder.DialogListener{
     final OpenAccountFixActivity activity;

    OpenAccountFixDialogListener(OpenAccountFixActivity activity) {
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
