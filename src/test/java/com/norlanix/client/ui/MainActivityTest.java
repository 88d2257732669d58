/*
 * Drives MainActivity through Robolectric against the test back end to check the activity pop-up,
 * the first-run coach marks, the tab red dots and the back-key exit flow. Each test starts the
 * screen with startMain, which allows embedded activities and can store the guide-seen flag before
 * setup, so the welcome-guide cache decides whether coach marks appear. Tests wait on visibility
 * with runUntil or idle the main looper, then assert on views, started intents and dialogs. Each
 * controller is torn down with pause, stop and destroy before the next start. Cached values such
 * as the pop-up image and its last-shown time carry over between starts within a test, and the
 * reopen checks rely on that.
 */
package com.norlanix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meiqia.core.MQManager;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.module.profile.MyProfileActivity;
import com.norlanix.client.module.profile.RegisterActivity;
import com.norlanix.client.module.trade.TradeActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.UIGuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The main screen's own jobs: the activity pop-up (A5), the tab guides (A6), the tab red dots (A7),
 * the exit confirmation (A8) and register from the pop-up (A9).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

    /**
     * startMain writes this value to mark the guide as seen. The first-run test also expects the
     * activity itself to store exactly this value once the last home guide is tapped.
     */
    private static final String GUIDE_SEEN = "WELCOME_GUIDE_STORE";

    /**
     * Builds MainActivity and runs it to its resumed state. When guideSeen is true the flag is
     * written first, so the coach marks are skipped. When it is false nothing is written, so a
     * flag stored by an earlier start in the same test still applies, as the second start in the
     * first-run test shows.
     */
    private static ActivityController<MainActivity> startMain(boolean guideSeen) {
        // Called before building because the main screen hosts its tabs as embedded activities,
        // which the tests reach through its LocalActivityManager.
        allowEmbeddedActivities();
        Context app = RuntimeEnvironment.getApplication();
        if (guideSeen) {
            CacheFacade.setWelcomeGuideStore(app, GUIDE_SEEN);
        }
        // setup() runs create, start and resume, so the pop-up and guide logic has begun by the
        // time the controller is returned.
        return Robolectric.buildActivity(MainActivity.class, ActivityIntents.mainIntent(app, null, null)).setup();
    }

    /**
     * index counts the children of main_tabs, so it must follow the same order as the MainActivity
     * TAB_ constants passed in.
     */
    private static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(index);
    }

    private static View badge(MainActivity main, int index) {
        return tab(main, index).findViewById(R.id.main_tab_badge);
    }

    /** The guide overlay on the window, or null. */
    private static UIGuideView shownGuide(MainActivity main) {
        // Scans only the direct children of the decor view, unlike findGuide, which walks a whole
        // tree. The tab guides are looked for at this level, while the home guides sit inside the
        // embedded home window.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof UIGuideView) {
                return (UIGuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /** A5: the once-activity pops up after its image loads; a tap opens its page; same image not shown again but reopened from home's icon. */
    @Test
    public void activityPopUpShowsOnceOpensItsPageAndReopensFromHome() throws Exception {
        ActivityController<MainActivity> c = startMain(true);
        MainActivity main = c.get();
        View ad = main.findViewById(R.id.main_ad_layout);
        // The pop-up is only expected once its image has loaded from the back end, so the test
        // waits rather than asserting straight after setup.
        runUntil(() -> ad.getVisibility() == View.VISIBLE);

        // Tapping the image starts the web page with the activity's title and its relative url
        // joined to the server base. It also hides the pop-up as INVISIBLE rather than GONE.
        main.findViewById(R.id.main_ad_image).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("开户有礼", web.getStringExtra(ActivityIntents.TITLE_KEY));
        assertEquals(server.getBaseUrl() + "/static/open_account.html", web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
        assertEquals(View.INVISIBLE, ad.getVisibility());
        c.pause().stop().destroy();

        // Next start: the home title shows the activity icon, the pop-up stays closed (same image).
        ActivityController<MainActivity> c2 = startMain(true);
        MainActivity main2 = c2.get();
        // The home tab is an embedded activity with its own window, so its title bar icon is
        // looked up through the local activity manager and not in main2's own views.
        View home = main2.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        View gift = home.findViewById(R.id.titlebar_lefticon);
        runUntil(() -> gift.getVisibility() == View.VISIBLE);
        // The extra 300 ms gives a late pop-up time to appear, so the INVISIBLE check below does
        // not pass merely because loading had not finished.
        run(300);
        View ad2 = main2.findViewById(R.id.main_ad_layout);
        assertEquals(View.INVISIBLE, ad2.getVisibility());

        // The gift icon reopens the pop-up even though its image has already been shown once.
        gift.performClick();
        runUntil(() -> ad2.getVisibility() == View.VISIBLE);
        main2.findViewById(R.id.main_ad_close).performClick();
        assertEquals(View.INVISIBLE, ad2.getVisibility());
        c2.pause().stop().destroy();
    }

    /** A5: an activity with a time in seconds pops up again only once that long has passed since the pop-up last showed. */
    @Test
    public void timedActivityPopsUpAfterItsInterval() throws Exception {
        // Adds a type 2 banner with a 30-second time to the back end's banner list. The finally
        // block removes it so later tests see the unchanged data.
        Context app = RuntimeEnvironment.getApplication();
        com.google.gson.JsonObject timed = new com.google.gson.JsonObject();
        timed.addProperty("id", 90);
        timed.addProperty("type", "2");
        timed.addProperty("title", "每日签到");
        timed.addProperty("time", "30");
        timed.addProperty("url", "/static/sign_in.html");
        timed.addProperty("img_url", "/static/activity_sign_600x800.png");
        server.state().data.array("banners").add(timed);
        try {
            // The cached image url and a last-shown time 10 s ago set up the first start. 10 s is
            // under the 30 s interval, so no pop-up is expected.
            CacheFacade.setActivityUrl(app, server.getBaseUrl() + "/static/activity_open_600x800.png");
            CacheFacade.setTimeOpenActivity(app, String.valueOf(System.currentTimeMillis() - 10000));
            ActivityController<MainActivity> c = startMain(true);
            View gift = c.get().getLocalActivityManager().getCurrentActivity().findViewById(R.id.titlebar_lefticon);
            runUntil(() -> gift.getVisibility() == View.VISIBLE);
            run(300);
            assertEquals(View.INVISIBLE, c.get().findViewById(R.id.main_ad_layout).getVisibility());
            c.pause().stop().destroy();

            // Now the last-shown time is 31 s ago, past the 30 s interval, so the second start
            // must show the pop-up.
            CacheFacade.setTimeOpenActivity(app, String.valueOf(System.currentTimeMillis() - 31000));
            ActivityController<MainActivity> c2 = startMain(true);
            MainActivity main = c2.get();
            runUntil(() -> main.findViewById(R.id.main_ad_layout).getVisibility() == View.VISIBLE);
            main.findViewById(R.id.main_ad_image).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals("每日签到", web.getStringExtra(ActivityIntents.TITLE_KEY));
            // Showing and opening the pop-up rewrites the last-shown time, so the stored value
            // must fall within the last 10 s.
            assertTrue(System.currentTimeMillis() - Long.parseLong(CacheFacade.getTimeOpenActivity(app)) < 10000);
            c2.pause().stop().destroy();
        } finally {
            server.state().data.array("banners").remove(timed);
        }
    }

    /** A9: a logged-out user registers from the pop-up. */
    @Test
    public void registerFromActivityPopUp() throws Exception {
        ActivityController<MainActivity> c = startMain(true);
        MainActivity main = c.get();
        View ad = main.findViewById(R.id.main_ad_layout);
        runUntil(() -> ad.getVisibility() == View.VISIBLE);
        View register = main.findViewById(R.id.main_ad_register);
        // isShown requires the button and all its ancestors to be visible, so this proves the
        // register button is really on screen.
        assertTrue(register.isShown());

        register.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        c.pause().stop().destroy();
    }

    /**
     * A6, A9: on a visitor's first run the coach marks show in turn (home's banner, the visitor ticker, the visitor
     * advertisement, then the trade and live tabs); tapping through stores the flag and the pop-up follows, with its
     * register button; the next start shows no guide.
     */
    @Test
    public void firstRunGuidesThroughHomeCardsAndTabsThenPopUp() throws Exception {
        // false leaves the guide flag unset, so the first-run coach marks run.
        ActivityController<MainActivity> c = startMain(false);
        MainActivity main = c.get();
        View home = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        View ad = main.findViewById(R.id.main_ad_layout);
        // Home's guides cover the tab bar; the pop-up waits.
        runUntil(() -> main.findViewById(R.id.main_tab_shadow).getVisibility() == View.VISIBLE && findGuide(home) != null);
        List<UIGuideView> shown = new ArrayList<UIGuideView>();
        // Exactly three home guides are expected in turn. Each must be a view not seen before, and
        // the pop-up must stay hidden while any of them is up.
        for (int step = 0; step < 3; step++) {
            UIGuideView guide = findGuide(home);
            assertNotNull("home guide " + step, guide);
            assertFalse(shown.contains(guide));
            shown.add(guide);
            assertEquals(View.INVISIBLE, ad.getVisibility());
            guide.performClick();
            // Idling lets the work posted by the click replace the guide before the next lookup.
            ShadowLooper.idleMainLooper();
        }
        // Once the home guides are done, the flag is stored and the tab-bar shade is GONE, and the
        // trade tab guide then sits on the main window.
        assertNull(findGuide(home));
        assertEquals(GUIDE_SEEN, CacheFacade.getWelcomeGuideStore(main));
        assertEquals(View.GONE, main.findViewById(R.id.main_tab_shadow).getVisibility());
        UIGuideView trade = shownGuide(main);
        assertNotNull(trade);
        trade.performClick();
        ShadowLooper.idleMainLooper();
        UIGuideView live = shownGuide(main);
        assertNotNull(live);
        // An identity check, so the live guide must be a new overlay and not the trade one left in
        // place.
        assertFalse(live == trade);
        assertEquals(View.INVISIBLE, ad.getVisibility());

        live.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shownGuide(main));
        // The pop-up appears only after the last tab guide is dismissed.
        runUntil(() -> ad.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_ad_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();

        // This start also passes false, but the flag stored above carries over, so no guide may
        // appear even after a second of running.
        ActivityController<MainActivity> again = startMain(false);
        View home2 = again.get().getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        run(1000);
        assertNull(findGuide(home2));
        assertEquals(View.GONE, again.get().findViewById(R.id.main_tab_shadow).getVisibility());
        again.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first UIGuideView found, or null. A view that is itself
     * a guide is returned without its children being searched.
     */
    private static UIGuideView findGuide(View view) {
        if (view instanceof UIGuideView) {
            return (UIGuideView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                UIGuideView found = findGuide(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A7: a system letter lights the Me dot until Me is opened; a chat message lights the trade dot, the service button clears it. */
    @Test
    public void tabRedDotsForSystemLettersAndChat() throws Exception {
        ActivityController<MainActivity> c = startMain(true);
        MainActivity main = c.get();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(View.GONE, badge(main, MainActivity.TAB_ME).getVisibility());
        // Only the cached system-letter flag changes, with no call into the activity. The dot is
        // expected to light within 5.1 s of main-looper time.
        CacheFacade.setStandInsideMessage(app, "true");
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, badge(main, MainActivity.TAB_ME).getVisibility());
        // Opening Me both swaps the embedded activity to MyProfileActivity and clears its dot.
        tab(main, MainActivity.TAB_ME).performClick();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MyProfileActivity);
        assertEquals(View.GONE, badge(main, MainActivity.TAB_ME).getVisibility());

        com.meiqia.core.b_2.a(app).markAllRead();
        c.pause().resume();
        // The trade dot must be hidden before the chat message arrives, so the VISIBLE wait below
        // proves the message lit it.
        assertEquals(View.GONE, badge(main, MainActivity.TAB_TRADE).getVisibility());
        MQManager.a(app).receiveMessage(new com.meiqia.core.a.e("m1", "您好，请问有什么可以帮您"));
        runUntil(() -> badge(main, MainActivity.TAB_TRADE).getVisibility() == View.VISIBLE);
        tab(main, MainActivity.TAB_TRADE).performClick();
        TradeActivity trade = (TradeActivity) main.getLocalActivityManager().getCurrentActivity();
        // The service button lives in the embedded trade activity, yet it clears the host's trade
        // dot once the main looper has run.
        trade.findViewById(R.id.trade_service).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, badge(main, MainActivity.TAB_TRADE).getVisibility());
        c.pause().stop().destroy();
    }

    /** A8: back hides an open pop-up first, then asks before leaving; cancel stays, confirm leaves. */
    @Test
    public void backAsksBeforeExit() throws Exception {
        QilinApplication.getInstance().setPushReady(true); // as the splash screen leaves it
        ActivityController<MainActivity> c = startMain(true);
        MainActivity main = c.get();
        View ad = main.findViewById(R.id.main_ad_layout);
        runUntil(() -> ad.getVisibility() == View.VISIBLE);

        // The first back only hides the open pop-up, and no dialog is shown.
        pressBack(main);
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // The second back shows the exit dialog. Cancel dismisses it and the activity keeps
        // running.
        pressBack(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // getLatestDialog now returns the new dialog. Confirming finishes the activity and clears
        // the push-ready flag set at the start.
        pressBack(main);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(main.isFinishing());
        assertFalse(QilinApplication.getInstance().getPushReady());
        c.pause().stop().destroy();
    }

    /**
     * A full key press is a down event followed by an up event, so both are dispatched.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

}
