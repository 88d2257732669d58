/*
 * Listener for the transfer-in success dialog. Confirm switches MainActivity to its home tab when
 * an instance exists and then finishes the activity either way; cancel does nothing.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.ui.widget.DialogBuilder;

class TransInDialogCallback implements DialogBuilder.DialogListener{
    final TransInResultReceiver parent;
    TransInDialogCallback(TransInResultReceiver parent){
        this.parent = parent;
    }
    @Override
    public void onConfirm() {
        if(MainActivity.getInstance()!=null){
            MainActivity.getInstance().switchToHomePageTab();
        }
        parent.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
