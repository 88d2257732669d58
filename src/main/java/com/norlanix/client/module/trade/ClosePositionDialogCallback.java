package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

/**
 * Confirmation callback for the close-position dialog.
 */
class ClosePositionDialogCallback implements DialogBuilder.DialogListener {

    final ClosePositionClickListener outer;

    ClosePositionDialogCallback(ClosePositionClickListener outer) {
        this.outer = outer;
    }

    /**
     * Cancel leaves the ok button clickable, so there is nothing to undo.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // The ok button stays disabled until TodayPositionCloseResultReceiver re-enables it, which
        // blocks a second close request.
        outer.activity.closeMarketPricePosition(outer.activity.entity);
        outer.activity.ok.setClickable(false);
    }
}
