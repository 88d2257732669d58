/*
 * Runs AppUpdater.checkUpdate from AboutPrepActivity against the test back end's release record.
 * The tests raise its version_code to 2 and set it back to 1 in finally. With the record
 * unchanged, the check shows an up-to-date toast. Once raised, it shows an offer dialog, and
 * accepting it starts a download that ends either in an install view intent or in a retry alert.
 * The failures come from a local socket server that answers each connection with a prepared reply.
 */
package com.norlanix.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.profile.AboutPrepActivity;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The app's own update check against upgrade.do (E2): latest, or offer, download and install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest extends AppTestCase {

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        Activity screen = Robolectric.buildActivity(AboutPrepActivity.class,
                ActivityIntents.aboutPrepIntent(RuntimeEnvironment.getApplication())).setup().get();
        // First call with the release record unchanged, so the expected toast says the current
        // version is already the latest.
        AppUpdater.checkUpdate(screen, false);
        runUntil(() -> "当前版本已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // version_code 2 makes the release newer than the installed app, so the same call now
        // offers an update.
        server.state().data.object("release").addProperty("version_code", 2);
        try {
            AppUpdater.checkUpdate(screen, false);
            runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            String text = ((TextView) offer.findViewById(R.id.text_content)).getText().toString();
            // startsWith allows the offer text to carry more after the version and the release
            // notes.
            assertTrue(text, text.startsWith("新版本:1.0\n1.修复已知问题"));
            offer.findViewById(R.id.dialog_button_ok).performClick();
            Intent[] install = new Intent[1];
            // The install intent is read from the application's shadow and polled until the
            // download has finished.
            runUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            File apk = new File(install[0].getData().getPath());
            assertTrue(apk.getPath(), apk.length() > 0);
            // Exactly one request for the apk shows the download ran once.
            assertEquals(1, server.requestCount("/static/qilin-1.0.apk"));
        } finally {
            server.state().data.object("release").addProperty("version_code", 1);
        }
    }

    /**
     * A download answered with an error, one whose stream breaks and one refused at once each leave
     * no APK, take down the progress notification and offer a retry.
     */
    @Test
    public void brokenDownloadLeavesNoFileAndOffersARetry() throws Exception {
        // Port 0 lets the OS pick a free port, and apk_url below points there.
        ServerSocket apkServer = new ServerSocket(0);
        // The first reply is a 404 with a 9-byte body. The second promises 100000 bytes but sends
        // only 4096 NUL characters before the socket closes, so the stream breaks. After both
        // replies the server socket is closed, so the third attempt is refused.
        String[] answers = {"HTTP/1.1 404 Not Found\r\nContent-Length: 9\r\n\r\nnot found",
                "HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n" + new String(new char[4096])};
        Thread failing = new Thread(() -> {
            try (ServerSocket ss = apkServer) {
                for (String answer : answers) {
                    try (Socket s = ss.accept()) {
                        // A single read takes in the request before the reply is written; the
                        // request's content is not checked.
                        s.getInputStream().read(new byte[4096]);
                        OutputStream out = s.getOutputStream();
                        out.write(answer.getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                    }
                }
            } catch (Exception ignored) {
            }
        });
        failing.start();
        server.state().data.object("release").addProperty("version_code", 2);
        server.state().data.object("release").addProperty("apk_url", "http://localhost:" + apkServer.getLocalPort() + "/qilin-1.0.apk");
        try {
            Activity screen = Robolectric.buildActivity(AboutPrepActivity.class,
                    ActivityIntents.aboutPrepIntent(RuntimeEnvironment.getApplication())).setup().get();
            AppUpdater.checkUpdate(screen, false);
            runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
            NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
            // Three rounds, one per failure mode. Each ends in the retry alert, whose positive
            // button starts the next download.
            for (int attempt = 0; attempt < 3; attempt++) {
                runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
                assertEquals("\n文件下载失败，是否重试？\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
                // After each failure, no file is left at savePath/apkFileName and no notification
                // remains.
                assertFalse(new File(AppUpdater.savePath, AppUpdater.apkFileName).exists());
                assertEquals(0, shadowOf(notifications).size());
                ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
                // Resetting makes the next round's wait see only a new alert, not the one just
                // answered.
                ShadowAlertDialog.reset();
            }
        } finally {
            // Restores both release fields so later tests get the default version and the apk path
            // served by the back end.
            server.state().data.object("release").addProperty("version_code", 1);
            server.state().data.object("release").addProperty("apk_url", "/static/qilin-1.0.apk");
        }
    }
}
