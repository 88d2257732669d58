/*
 * Single-button listener that EarningsItemClickListener attaches to the earnings details dialog.
 */
package com.norlanix.client.adapter;

import com.norlanix.client.ui.widget.DialogBuilder;

class TradeTipDialogCallback implements DialogBuilder.SingleListener {
    final EarningsItemClickListener clickListener;

    TradeTipDialogCallback(EarningsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
    }
}
