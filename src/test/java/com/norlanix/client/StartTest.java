package com.norlanix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.cache.prefs.UserActionCache;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.receiver.QilinNetworkReceiver;
import com.norlanix.client.service.TimingGettingDataService;
import com.norlanix.client.system.DeviceInfo;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.module.discovery.DiscoveryActivity;
import com.norlanix.client.module.homepage.HomePageActivity;
import com.norlanix.client.module.profile.MyProfileActivity;
import com.norlanix.client.module.trade.TradeActivity;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.welcome.SplashActivity;
import com.norlanix.client.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Sessions;
import stubserver.Users;

/** The app's start (issue 3): splash, welcome pages and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    /** A2, A3: the first run goes through the welcome pages to the main screen; the next start skips them and shows the start image. */
    @Test
    public void firstRunGoesThroughWelcomePagesAndNextStartDoesNot() throws Exception {
        allowEmbeddedActivities();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The splash asks for a new start image and stores it; it stays 2.1 s.
        waitWithoutTime(() -> !CacheFacade.getSplashIcon(app).isEmpty());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        welcome.findViewById(R.id.welcome_image).performClick();
        next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomePageActivity);

        // Next start: the stored image shows, then the main screen without the welcome pages.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) again.findViewById(R.id.splash_icon)).getDrawable();
        assertEquals(720, image.getBitmap().getWidth());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent started;
        int mains = 0;
        while ((started = shadowOf(again).getNextStartedActivity()) != null) {
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            mains++;
        }
        assertTrue(mains > 0);
    }

    /** A4: the main screen's four tabs, each showing its screen when tapped. */
    @Test
    public void mainScreenSwitchesBetweenItsFourTabs() throws Exception {
        allowEmbeddedActivities();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                com.norlanix.client.system.ActivityIntents.mainIntent(app, null, null)).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        String[] labels = {"首页", "交易", "直播", "我的"};
        Class<?>[] screens = {HomePageActivity.class, TradeActivity.class, DiscoveryActivity.class, MyProfileActivity.class};
        for (int i = 0; i < 4; i++) {
            TextView label = (TextView) tabs.getChildAt(i).findViewById(R.id.main_tab_label);
            assertEquals(labels[i], label.getText().toString());
        }
        assertTrue(screens[0].isInstance(main.getLocalActivityManager().getCurrentActivity()));
        for (int i : new int[] {1, 2, 3, 0}) {
            tabs.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            Activity shown = main.getLocalActivityManager().getCurrentActivity();
            assertTrue(labels[i], screens[i].isInstance(shown));
            assertNotNull(shown.getWindow().getDecorView().getParent());
            assertTrue(tabs.getChildAt(i).isSelected());
        }
        main.switchToLiveTab();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof DiscoveryActivity);
        main.switchToTradeTab();
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof TradeActivity);
    }

    /**
     * A1, A11: the process starts with a user saved by an earlier run: onCreate restores the session,
     * asks the back end for the account list with it, starts the timing service and listens for
     * network changes.
     */
    @Test
    public void applicationStartRestoresTheSavedSession() throws Exception {
        QilinApplication app = (QilinApplication) RuntimeEnvironment.getApplication();
        long now = server.state().now();
        Users.User u = server.state().users.register("13800000011", "abc123", now);
        Sessions.Session session = server.state().sessions.open(u.id, DeviceInfo.getInstance().getGid(), now);
        server.state().accounts.open(u.id, "ctrade2", "李四", "110101199001011234", u.phone, server.state());
        new UserActionCache(app).setUserInfo(new Gson().fromJson(
                "{\"code\":0,\"item\":{\"user\":" + Users.json(u, session.token) + "}}", UserInfoModel.class));
        shadowOf(app).clearStartedServices();

        // The earlier run (no user yet) has its account list.
        runUntil(() -> AccountInfoManager.getInstance().getModel() != null);

        app.onCreate();

        assertTrue(UserInfoManager.getInstance().isLoggedIn());
        assertEquals(String.valueOf(u.id), UserInfoManager.getInstance().getUserId());
        runUntil(() -> accountAt("ctrade2") != null);
        assertEquals("李四", accountAt("ctrade2").getCustomerName());
        assertEquals(TimingGettingDataService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        boolean listening = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            listening |= w.broadcastReceiver instanceof QilinNetworkReceiver
                    && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(listening);
    }

    private static AccountInfosModel.ItemEntity.AccountEntity accountAt(String environmentCode) {
        AccountInfosModel model = AccountInfoManager.getInstance().getModel();
        if (model != null) {
            for (AccountInfosModel.ItemEntity e : model.getItem()) {
                if (environmentCode.equals(e.getEnvironmentCode())) {
                    return e.getAccount();
                }
            }
        }
        return null;
    }

    /** Lets the network threads answer while the main looper runs only what is due (its clock stays). */
    private static void waitWithoutTime(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached in 10 s", System.currentTimeMillis() < end);
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }
}
