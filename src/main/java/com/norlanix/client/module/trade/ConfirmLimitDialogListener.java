/*
 * Bridges the confirmation dialog back to the fragment: onConfirm calls commitLimit on the
 * fragment reached through the parent click listener. onCancel is empty, so cancelling leaves the
 * entered prices and the fragment untouched.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class ConfirmLimitDialogListener implements DialogBuilder.DialogListener {

    final ConfirmLimitClickListener parentClickListener;

    ConfirmLimitDialogListener(ConfirmLimitClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
    }

    @Override
    public void onConfirm() {
        parentClickListener.fragment.commitLimit();
    }

    @Override
    public void onCancel() {
    }
}
