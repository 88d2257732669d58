/*
 * Dialog listener whose confirm and cancel handlers are both empty, used for dialogs that need no
 * follow-up action.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.DialogBuilder;

class EmptyDialogCallback implements DialogBuilder.DialogListener {
    final TransAccountActivity activity;
    EmptyDialogCallback(TransAccountActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
