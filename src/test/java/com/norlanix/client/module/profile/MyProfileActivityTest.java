/*
 * Tests the Me tab inside the main screen. meTab starts MainActivity, taps its fourth tab and
 * returns the embedded profile screen. Each test then drives that screen with clicks and push
 * broadcasts, reading the screens it starts, its dialogs, its toasts and the stub server. The
 * unread-count test pauses and resumes the main screen around the news list, as the system would.
 * The update test changes the server's release data and restores it in a finally block, so later
 * tests still see the current version.
 */
package com.norlanix.client.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.MainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubserver.Users;

/** The Me tab (E1), its update check (E2) and the push setting (E29). */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest extends MeTabTestCase {

    /**
     * Kept so a test can pause and resume the main screen around another one; tracking it lets
     * closeScreens end it.
     */
    private ActivityController<MainActivity> main;

    /** Starts the main screen and taps its Me tab. */
    private MyProfileActivity meTab() {
        allowEmbeddedActivities();
        main = track(Robolectric.buildActivity(MainActivity.class,
                ActivityIntents.mainIntent(RuntimeEnvironment.getApplication(), null, null))).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        // The tabs host their screens as embedded activities, so the Me screen is the local
        // activity manager's current one.
        return (MyProfileActivity) main.get().getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void unreadMessagesCountedOnMeTabAndClearedWhenRead() throws Exception {
        Users.User u = register("13800000001");
        login(u);
        server.state().messages.add(u.id, "1", "成交通知", "您的订单已成交", "", server.state().now());
        // Read from the server, so the badge is compared with the real count rather than a fixed
        // number.
        int unread = server.state().messages.unread(u.id);
        MyProfileActivity me = meTab();

        MiPushMessage push = new MiPushMessage();
        push.setExtra(Collections.singletonMap("NOTIFICATION_TYPE", "message"));
        // A pass-through push with NOTIFICATION_TYPE set to message, sent as a broadcast the push
        // receiver gets; the badge is expected to appear after it.
        me.sendBroadcast(PushMessageReceiver.createIntent(me, PushMessageReceiver.TYPE_PASS_THROUGH, push));
        TextView count = (TextView) me.findViewById(R.id.myprofile_news_count);
        runUntil(() -> {
            // Idling the main looper on each poll lets posted and delayed work run, so the badge
            // can change between checks.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            return count.getVisibility() == View.VISIBLE;
        });
        assertEquals(String.valueOf(unread), count.getText().toString());

        click(me, R.id.myprofile_newslinear);
        Intent news = nextIntent(me);
        assertEquals(NewsListActivity.class.getName(), news.getComponent().getClassName());
        // Paused as the system would pause it while the news list is in front.
        main.pause();
        ActivityController<NewsListActivity> list = track(Robolectric.buildActivity(NewsListActivity.class, news)).setup();
        // Opening the list marks the messages read on the server; the wait covers that request.
        runUntil(() -> server.state().messages.unread(u.id) == 0);
        list.pause().stop().destroy();
        // Back on the Me tab, the badge is hidden and the more arrow is shown.
        main.resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, count.getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.myprofile_news_more).getVisibility());
    }

    @Test
    public void rowsAskForLoginOrAccountFirst() throws Exception {
        MyProfileActivity me = meTab();
        // While logged out, the name row invites login and the header opens the login screen
        // directly.
        assertEquals("立即登录", text(me, R.id.myprofile_username));
        click(me, R.id.myprofile_userbackground);
        assertEquals(LoginActivity.class.getName(), nextScreen(me));
        // Rows that need a user ask first in a dialog, and its OK button leads to login.
        click(me, R.id.myprofile_newslinear);
        assertEquals("请先登录", dialogText());
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), nextScreen(me));
        // Ends the logged-out screens now, so the second meTab starts a main screen that sees the
        // login.
        closeScreens();

        Users.User u = register("13800000002");
        login(u);
        me = meTab();
        assertEquals(u.nickname, text(me, R.id.myprofile_username));
        // Logged in but without an account, the funds row asks the user to open one first.
        click(me, R.id.myprofile_fundlinear);
        assertEquals("请先开户", dialogText());
        confirmDialog();
        assertEquals(com.norlanix.client.module.trade.OpenAccountActivity.class.getName(), nextScreen(me));
        click(me, R.id.myprofile_userbackground);
        assertEquals(MyAccountActivity.class.getName(), nextScreen(me));
        click(me, R.id.myprofile_changelinear);
        assertEquals(BourseAccountActivity.class.getName(), nextScreen(me));
        click(me, R.id.myprofile_aboutlinear);
        assertEquals(AboutPrepActivity.class.getName(), nextScreen(me));
        click(me, R.id.myprofile_helplinear);
        Intent help = nextIntent(me);
        assertEquals(server.getBaseUrl() + "/ctrade/helpApp.html", help.getStringExtra("PARAMS_URL"));
    }

    @Test
    public void updateCheckSaysLatestThenOffersTheNewerRelease() throws Exception {
        MyProfileActivity me = meTab();
        click(me, R.id.myprofile_updatelinear);
        runUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With the seeded release no newer than the app, only a toast appears and no offer dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raises the server's release code to 2 so it counts as newer; the finally block sets it
        // back to 1 for the other tests.
        server.state().data.object("release").addProperty("version_code", 2);
        try {
            click(me, R.id.myprofile_updatelinear);
            runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.0", org.robolectric.Shadows.shadowOf(offer).getTitle().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Accepting the offer downloads the apk from the stub server exactly once.
            runUntil(() -> server.requestCount("/static/qilin-1.0.apk") == 1);
            // A one-slot array, so the lambda can keep the intent it found.
            Intent[] install = new Intent[1];
            runUntil(() -> (install[0] = nextIntent(me)) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // The download ends in a view intent with the package-archive type, which is the
            // platform's install request.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            server.state().data.object("release").addProperty("version_code", 1);
        }
    }

    @Test
    public void pushSwitchesOnTheMeTabAndItsSettingsPage() throws Exception {
        MyProfileActivity me = meTab();
        // The Me tab's own switch turns push off and stores OFF in the cache.
        click(me, R.id.myprofile_push_switch);
        assertEquals("消息推送已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("OFF", CacheFacade.getOn(me));
        click(me, R.id.myprofile_push_switch_click);
        // Without the ro.miui.ui.version.name property, the settings row is refused with a toast
        // and starts no screen.
        assertEquals("由于手机版本暂无法使用", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(me));

        // With that property set, the same click opens the push settings page, whose row toggles
        // push to ON and then back to OFF.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        click(me, R.id.myprofile_push_switch_click);
        PushMessageActivity settings = start(nextIntent(me));
        click(settings, R.id.push_message_switch_row);
        assertEquals("消息推送已开启", ShadowToast.getTextOfLatestToast());
        assertEquals("ON", CacheFacade.getOn(me));
        click(settings, R.id.push_message_switch_row);
        assertEquals("OFF", CacheFacade.getOn(me));
    }
}
