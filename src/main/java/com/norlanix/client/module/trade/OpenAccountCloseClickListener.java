/*
 * Closes the account-opening screen by finishing its activity when clicked.
 */
package com.norlanix.client.module.trade;

import android.view.View;

class OpenAccountCloseClickListener implements View.OnClickListener {

    final OpenAccountActivity activity;

    OpenAccountCloseClickListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
