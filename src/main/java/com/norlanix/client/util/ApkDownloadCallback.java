/*
 * Streams the update APK from an OkHttp response into savePath/apkFileName and reports to
 * AppUpdater.handler. Message 1 carries the percent in arg1, and message 2 means the download
 * failed. The handler turns these into notification changes, the install, or a retry dialog.
 */
package com.norlanix.client.util;

import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class ApkDownloadCallback implements Callback {
    /**
     * Failures that happen before any response arrives land here. Message 2 makes the handler drop
     * the notification and show the retry dialog.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        // 下载失败
        AppUpdater.handler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        long total = 0;
        int progress = 0;
        int tempProgress = 0;
        FileOutputStream fos = null;
        try {
            // An error answer (such as 404) is no APK: it fails like a broken download.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            total = response.body().contentLength();
            // Folder and name come from handleUpdateResponse, so it must have run before the
            // download starts; an existing file of that name is overwritten.
            File file = new File(AppUpdater.savePath, AppUpdater.apkFileName);
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of bytes received: 512,000 of 2,048,000 bytes gives 25.
                progress = (int) (sum * 1.0f / total * 100);
                // Only jumps of more than one point are posted. After 10, a reading of 11 is
                // skipped and 12 is sent, which keeps the handler's queue short.
                if (progress - tempProgress > 1) {
                    Message msg = AppUpdater.handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    AppUpdater.handler.sendMessage(msg);
                    tempProgress = progress;
                }
            }
            fos.flush();
        } catch (Exception e) {
            // A broken download leaves no partial APK behind, and the user is offered a retry.
            new File(AppUpdater.savePath, AppUpdater.apkFileName).delete();
            AppUpdater.handler.sendEmptyMessage(2);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
