/*
 * Positive button of the retry dialog: starts a fresh APK download.
 */
package com.norlanix.client.util;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUpdater.startDownload();
    }
}
