/*
 * Turns ApkDownloadCallback's messages into notification changes. For what 1, it redraws the
 * progress bar and text below 100 percent; at 100 it marks the notification finished and launches
 * the installation. For what 2, it removes the notification and shows the retry dialog. It reads
 * AppUpdater's static notification fields, so showDownloadNotification must have run first.
 */
package com.norlanix.client.util;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

import com.norlanix.client.R;

import java.io.File;

final class UpdateProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.arg1 < 100) {
                    AppUpdater.remoteViews.setTextViewText(R.id.rate, msg.arg1 + "%");
                    AppUpdater.remoteViews.setProgressBar(R.id.progress, 100, msg.arg1, false);
                } else {
                    // At 100, auto-cancel replaces the ongoing flag, and the custom progress view
                    // gives way to the standard finished text.
                    AppUpdater.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    AppUpdater.notification.contentView = null;
                    AppUpdater.notification.setLatestEventInfo(AppUpdater.context, "下载完成", "文件已下载完毕", null);
                    AppUpdater.installApk(new File(AppUpdater.savePath + "/" + AppUpdater.apkFileName));
                }
                // Id 0 matches AppUpdater's NOTIFICATION_ID, so the same notification is updated
                // in place.
                AppUpdater.notificationManager.notify(0, AppUpdater.notification);
                break;
            case 2:
                // The download failed: the progress notification goes and a retry is offered.
                AppUpdater.notificationManager.cancel(0);
                AppUpdater.showRetryDialog();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
