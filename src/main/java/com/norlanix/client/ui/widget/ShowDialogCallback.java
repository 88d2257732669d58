/*
 * A Picasso Callback tied to one dialog. On a successful image load it shows the dialog and logs
 * through LogUtil any exception that show throws.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;

import com.norlanix.client.util.LogUtil;
import com.squareup.picasso.Callback;

/** Shows the dialog once its image has been loaded. */
class ShowDialogCallback implements Callback {
    final DialogBuilder host;
    final Dialog dialog;

    ShowDialogCallback(DialogBuilder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        // An exception from show is logged and not rethrown.
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * A failed load makes this callback do nothing, so it never shows the dialog.
     */
    @Override
    public void onError() {
    }
}
