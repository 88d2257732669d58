/*
 * Dialog confirm callback that calls activity.userNameExit when the user confirms.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class TradeUserExitListener implements DialogBuilder.SingleListener {

    final TestIsActivityUserActivity activity;

    TradeUserExitListener(TestIsActivityUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.userNameExit();
    }
}
