package com.norlanix.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The app's own update check against upgrade.do (E2): latest, or offer, download and install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest extends AppTestCase {

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        Activity screen = Robolectric.buildActivity(AboutPrepActivity.class,
                ActivityIntents.aboutPrepIntent(RuntimeEnvironment.getApplication())).setup().get();
        AppUpdater.checkUpdate(screen, false);
        runUntil(() -> "当前版本已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.state().data.object("release").addProperty("version_code", 2);
        try {
            AppUpdater.checkUpdate(screen, false);
            runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            String text = ((TextView) offer.findViewById(R.id.text_content)).getText().toString();
            assertTrue(text, text.startsWith("新版本:1.0\n1.修复已知问题"));
            offer.findViewById(R.id.dialog_button_ok).performClick();
            Intent[] install = new Intent[1];
            runUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            File apk = new File(install[0].getData().getPath());
            assertTrue(apk.getPath(), apk.length() > 0);
            assertEquals(1, server.requestCount("/static/qilin-1.0.apk"));
        } finally {
            server.state().data.object("release").addProperty("version_code", 1);
        }
    }
}
