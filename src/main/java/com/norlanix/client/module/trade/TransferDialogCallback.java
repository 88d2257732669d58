/*
 * Listener for the transfer success dialog. Confirm switches MainActivity to its home tab and
 * finishes this activity, but only when a MainActivity instance exists; otherwise it does nothing.
 * Cancel does nothing.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.ui.widget.DialogBuilder;

class TransferDialogCallback implements DialogBuilder.DialogListener {
    final TransferResultReceiver parent;
    TransferDialogCallback(TransferResultReceiver parent){
        this.parent = parent;
    }
    @Override
    public void onConfirm() {
        if(MainActivity.getInstance()!=null){
            MainActivity.getInstance().switchToHomePageTab();
            parent.activity.finish();
        }
    }

    @Override
    public void onCancel() {

    }
}
