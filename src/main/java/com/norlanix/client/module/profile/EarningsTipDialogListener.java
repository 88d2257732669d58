/*
 * Dialog callbacks for the deposit dialog opened by EarningsAgentIncomeClickListener. Cancel does
 * nothing. Confirm calls the activity's no-argument startHttpReuqest through the owning listener's
 * activity reference.
 */
package com.norlanix.client.module.profile;

import com.norlanix.client.ui.widget.DialogBuilder;

class EarningsTipDialogListener implements DialogBuilder.DialogListener {
    final EarningsAgentIncomeClickListener owner;

    EarningsTipDialogListener(EarningsAgentIncomeClickListener earningsAgentIncomeClickListener) {
        owner = earningsAgentIncomeClickListener;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        owner.activity.startHttpReuqest();
    }
}
