/*
 * Shows the earnings deposit dialog when the agent income area is tapped, passing the
 * not-yet-withdrawn amount from the loaded model. Confirming the dialog goes through
 * EarningsTipDialogListener, which triggers the withdraw request on the activity.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.ui.widget.DialogBuilder;

@NBSInstrumented
class EarningsAgentIncomeClickListener implements View.OnClickListener {
    final EarningsActivity activity;

    EarningsAgentIncomeClickListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    public final void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setDialogListener(new EarningsTipDialogListener(this));
        // Reads mModels, which EarningsListReceiver fills on a successful list load. The dialog is
        // kept in mTipDialog so that the next line can make it cancelable.
        activity.mTipDialog = dialogBuilder.showEarningsDepositDialog(activity, activity.mModels.getItem().getAgentIncome().getNotWithdraw());
        activity.mTipDialog.setCancelable(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
