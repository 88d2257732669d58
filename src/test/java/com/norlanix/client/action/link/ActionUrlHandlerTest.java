package com.norlanix.client.action.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.action.ui.QilinEntryActivity;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.module.discovery.DiscoveryActivity;
import com.norlanix.client.module.homepage.AccountDetailActivity;
import com.norlanix.client.module.homepage.HomePageActivity;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.module.trade.FixCompleteActivity;
import com.norlanix.client.module.trade.OpenAccountActivity;
import com.norlanix.client.module.trade.TradeActivity;
import com.norlanix.client.module.trade.TransAccountActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.ui.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import stubserver.Users;

/**
 * B2-B13: each qla:// action, handed to the running main screen by QilinEntryActivity, reaches its
 * tab or screen; the login and account gates; the 1 s repeat guard.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionUrlHandlerTest extends AppTestCase {

    /**
     * Static, so the count survives the new instance JUnit makes for each test: logins get
     * 13900000000, 13900000001 and so on, one number each.
     */
    private static int phones = 0;

    private Context app;
    private ActivityController<MainActivity> main;

    /**
     * Main is built before the task list is set, and the single task names MainActivity as base
     * and top. That is how the entry activity finds a running main screen to hand each action to.
     */
    @Before
    public void startMain() {
        allowEmbeddedActivities();
        app = RuntimeEnvironment.getApplication();
        CacheFacade.setWelcomeGuideStore(app, "WELCOME_GUIDE_STORE");
        main = Robolectric.buildActivity(MainActivity.class, ActivityIntents.mainIntent(app, null, null)).setup();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName("com.norlanix.client", "com.norlanix.client.ui.MainActivity");
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @After
    public void stopMain() throws Exception {
        // Main is taken down after each test so that its screens do not carry into the next one.
        main.pause().stop().destroy();
    }

    /** Opens the link as the system would, past the repeat guard; returns the screen the main screen started, or null. */
    private Intent open(String link) {
        // Setting the log to 0 clears the time of the last action, so links opened back to back
        // within one test are not dropped by the 1 s guard.
        CacheFacade.setActionLog(app, 0);
        Robolectric.buildActivity(QilinEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // The entry activity passes the action to main, so a started screen shows up on main's
        // shadow; null means main only changed what it shows.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private Activity currentTab() {
        return main.get().getLocalActivityManager().getCurrentActivity();
    }

    /** Logs in through the login screen; with an account opened first when asked. */
    private static Users.User login(boolean withAccount) throws Exception {
        String phone = "1390000000" + (phones++);
        Users.User u = server.state().users.register(phone, "abc123", server.state().now());
        if (withAccount) {
            // The account is on ctrade1, the default exchange; without it the account manager must
            // report not logged in (checked below).
            server.state().accounts.open(u.id, "ctrade1", "张三", "110101199001011234", phone, server.state());
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                ActivityIntents.plainLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) login.findViewById(R.id.login_number)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes once the back end has answered the login.
        runUntil(login::isFinishing);
        assertTrue(UserInfoManager.getInstance().isLoggedIn());
        assertEquals(withAccount, AccountInfoManager.getInstance().isLoggedIn());
        return u;
    }

    /** B2, B4, B5: 101, 103, 104 switch the main screen's tabs. */
    @Test
    public void tabActionsSwitchTabs() {
        // Tab actions start no screen; only the tab shown by the local activity manager changes.
        assertNull(open("qla://app?action=104"));
        assertTrue(currentTab() instanceof DiscoveryActivity);
        assertNull(open("qla://app?action=103"));
        assertTrue(currentTab() instanceof TradeActivity);
        assertNull(open("qla://app?action=101"));
        assertTrue(currentTab() instanceof HomePageActivity);
    }

    /** B6, B9, B10: help centre, any page (title decoded) and login open for anyone. */
    @Test
    public void helpPageAndLoginOpenForAnyone() {
        Intent help = open("qla://app?action=105");
        assertScreen(WebViewActivity.class, help);
        assertEquals("帮助中心", help.getStringExtra(ActivityIntents.TITLE_KEY));
        // The help centre's address is a fixed one, not built from the stub server's base URL as
        // the agent page below is.
        assertEquals("http://www.trading-app.example/ctrade/helpApp.html?authFlag=n", help.getStringExtra(ActivityIntents.PARAMS_URL_KEY));

        String page = server.getBaseUrl() + "/static/open_account.html";
        // The percent-encoded title must arrive decoded, as 开户有礼.
        Intent web = open("qla://app?action=108&url=" + page + "&title=%E5%BC%80%E6%88%B7%E6%9C%89%E7%A4%BC");
        assertScreen(WebViewActivity.class, web);
        assertEquals("开户有礼", web.getStringExtra(ActivityIntents.TITLE_KEY));
        assertEquals(page, web.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
        // Here the title comes first and the url last, so the page's own ?from=qla is kept as part
        // of the url and not cut off as a link parameter.
        Intent tagged = open("qla://app?action=108&title=%E5%BC%80%E6%88%B7&url=" + page + "?from=qla");   // the page's own query stays whole
        assertEquals(page + "?from=qla", tagged.getStringExtra(ActivityIntents.PARAMS_URL_KEY));

        assertScreen(LoginActivity.class, open("qla://app?action=109"));
    }

    /** B3, B7, B8, B11, B12, B13 logged out: each goes to login. */
    @Test
    public void accountActionsAskForLoginWhenLoggedOut() {
        for (int action : new int[]{102, 106, 107, 110, 111, 112}) {
            // Each link also carries activity=gift, so the gate is checked with the same extra
            // parameter that 102 forwards once an account exists.
            Intent next = open("qla://app?action=" + action + "&activity=gift");
            assertEquals(String.valueOf(action), LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** The same logged in without a trading account: each goes to account opening. */
    @Test
    public void accountActionsOpenAnAccountFirst() throws Exception {
        login(false);
        for (int action : new int[]{102, 106, 107, 110, 111, 112}) {
            Intent next = open("qla://app?action=" + action + "&activity=gift");
            assertEquals(String.valueOf(action), OpenAccountActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** With an account each reaches its screen. */
    @Test
    public void accountActionsReachTheirScreensWithAnAccount() throws Exception {
        Users.User u = login(true);
        Intent transfer = open("qla://app?action=102&activity=gift");
        assertScreen(TransAccountActivity.class, transfer);
        // The activity parameter from the link is passed on as an intent extra of the same name.
        assertEquals("gift", transfer.getStringExtra("activity"));

        assertScreen(AccountDetailActivity.class, open("qla://app?action=106"));
        // Action 107 makes main start no screen, even with an account.
        assertNull(open("qla://app?action=107"));

        Intent fix = open("qla://app?action=110");
        assertScreen(FixCompleteActivity.class, fix);
        assertEquals(u.phone, fix.getStringExtra(ActivityIntents.PARAMS_PHONE_KEY));
        // The default passed here is true, so reading false shows the extra was set to false, not
        // left out.
        assertFalse(fix.getBooleanExtra(ActivityIntents.IS_NEED_NAV, true));

        Intent sign = open("qla://app?action=111");
        assertScreen(WebViewActivity.class, sign);
        assertEquals("签约攻略", sign.getStringExtra(ActivityIntents.TITLE_KEY));

        Intent agent = open("qla://app?action=112");
        assertScreen(WebViewActivity.class, agent);
        assertEquals("我的经纪人", agent.getStringExtra(ActivityIntents.TITLE_KEY));
        // Unlike help, the agent page is built on the stub server's base URL.
        assertEquals(server.getBaseUrl() + "/ctrade/view/agent/agent.html", agent.getStringExtra(ActivityIntents.PARAMS_URL_KEY));
    }

    /** A second link within 1 s of the last one is ignored. */
    @Test
    public void repeatedLinkWithinOneSecondIsIgnored() {
        assertScreen(LoginActivity.class, open("qla://app?action=109"));
        // No action-log reset before this link, so it falls within 1 s of the last one and main
        // must start nothing.
        Robolectric.buildActivity(QilinEntryActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("qla://app?action=105"))).setup();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
