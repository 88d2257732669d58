/*
 * Checks how QilinEntryActivity handles a view intent for a qla link, depending on whether the
 * ActivityManager reports a task based on MainActivity. Without such a task, the entry finishes
 * and starts SplashActivity with the link as LAUNCH_DATA, and that splash then starts MainActivity
 * with the linked tab open. With such a task, the entry starts nothing and the running
 * MainActivity switches its embedded tab instead. openLink builds the intent and runs the entry
 * through Robolectric setup, and each test calls allowEmbeddedActivities before any main screen is
 * built.
 */
package com.norlanix.client.action.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.module.discovery.DiscoveryActivity;
import com.norlanix.client.module.trade.TradeActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.welcome.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * B1: a qla:// link opens the app: handed to the running main screen, or the app restarts through
 * the splash screen with the link; an empty or foreign link does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QilinEntryActivityTest extends AppTestCase {

    /**
     * A null link yields an ACTION_VIEW intent with no data URI, which serves as the empty case;
     * setup takes the activity through create, start and resume, so any redirect has happened once
     * it returns.
     */
    private static ActivityController<QilinEntryActivity> openLink(String link) {
        Intent intent = link == null ? new Intent(Intent.ACTION_VIEW) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(QilinEntryActivity.class, intent).setup();
    }

    /**
     * Native graphics mode lets the PNG written below be encoded and decoded for real, so the
     * splash icon keeps the 72-pixel width checked later.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void linkRestartsAppThroughSplashWhenMainIsNotRunning() throws Exception {
        allowEmbeddedActivities();
        Context app = RuntimeEnvironment.getApplication();
        // Both welcome stores are filled before the splash is built; in this run the splash is
        // expected to start MainActivity next.
        CacheFacade.setWelcomeStore(app, "WELCOME_STORE");
        CacheFacade.setWelcomeGuideStore(app, "WELCOME_GUIDE_STORE");
        // An earlier run has cached its start image.
        File icon = new File(app.getFilesDir(), "splash_icon");
        // A 72 by 128 bitmap is written to the file whose path the cache then holds as the splash
        // icon.
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CacheFacade.setSplashIcon(app, icon.getAbsolutePath());
        String link = "qla://app?action=104";
        QilinEntryActivity entry = openLink(link).get();
        assertTrue(entry.isFinishing());

        Intent splash = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(link, splash.getStringExtra(ActivityIntents.LAUNCH_DATA));
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // A width of 72 matches the bitmap written above, which shows that the splash loaded the
        // cached file rather than another image.
        assertEquals(72, ((BitmapDrawable) ((ImageView) s.findViewById(R.id.splash_icon)).getDrawable()).getBitmap().getWidth());
        // Advancing the main looper clock by 2200 ms lets the splash's timed work run before its
        // next started activity is read.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        Intent main = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
        // The link's action 104 shows up as DiscoveryActivity being the current embedded tab.
        assertTrue(c.get().getLocalActivityManager().getCurrentActivity() instanceof DiscoveryActivity);
        c.pause().stop().destroy();
    }

    @Test
    public void linkGoesToRunningMainAndEmptyOrForeignLinksDoNothing() throws Exception {
        allowEmbeddedActivities();
        Context app = RuntimeEnvironment.getApplication();
        CacheFacade.setWelcomeGuideStore(app, "WELCOME_GUIDE_STORE");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                ActivityIntents.mainIntent(app, null, null)).setup();
        MainActivity main = c.get();
        // A fake running task whose base and top are MainActivity makes the entry treat the main
        // screen as running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName("com.norlanix.client", "com.norlanix.client.ui.MainActivity");
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        QilinEntryActivity entry = openLink("qla://app?action=103").get();
        assertNull(shadowOf(entry).getNextStartedActivity());
        // Action 103 is applied to the existing main screen: its current tab becomes TradeActivity
        // while nothing new is started.
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TradeActivity);

        // The cases are no data, a non-qla scheme, a qla link without an action, and an action
        // value this test expects to be ignored.
        String[] nothing = {null, "http://www.trading-app.example/?action=101", "qla://app", "qla://app?action=199"};
        for (String link : nothing) {
            // The action log is set to 0 before every link, so each case starts from the same
            // stored value.
            CacheFacade.setActionLog(app, 0);
            QilinEntryActivity e = openLink(link).get();
            assertNull(link, shadowOf(e).getNextStartedActivity());
            // Main itself must start nothing and keep the trade tab from the earlier link.
            assertNull(link, shadowOf(main).getNextStartedActivity());
            assertTrue(link, main.getLocalActivityManager().getCurrentActivity() instanceof TradeActivity);
            assertTrue(e.isFinishing());
        }
        c.pause().stop().destroy();
    }

}
