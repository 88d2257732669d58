/*
 * Confirming the exit dialog backs out of MainActivity, moves its task to the background, marks
 * push as not ready, cancels any toast and finishes the activity. Cancelling does nothing.
 */
package com.norlanix.client.ui;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.ToastUtil;

//退出提示
class ExitDialogCallback implements DialogBuilder.DialogListener {

    final MainActivity activity;

    ExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.onBackPressed();
        activity.moveTaskToBack(true);
        QilinApplication.getInstance().setPushReady(false);
        ToastUtil.cancel();
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
