package com.norlanix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.cache.prefs.UserActionCache;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.receiver.QilinNetworkReceiver;
import com.norlanix.client.service.TimingGettingDataService;
import com.norlanix.client.system.AccountInfoSync;
import com.norlanix.client.system.ActivityIntents;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.Sessions;
import stubserver.Users;

/** The app's start: splash, welcome pages and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    /**
     * A2, A3: the first run goes through the welcome pages to the main screen; the next start skips them and shows the
     * start image (decoded from its file as on a device: native graphics).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunGoesThroughWelcomePagesAndNextStartDoesNot() throws Exception {
        allowEmbeddedActivities();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = splashScreen.get();
        // The system runs the timing service the application started: it caches the exchange list.
        ServiceController<TimingGettingDataService> timing = Robolectric.buildService(TimingGettingDataService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The splash asks for a new start image and stores it; it stays 2.1 s.
        waitWithoutTime(() -> !CacheFacade.getSplashIcon(app).isEmpty() && CacheFacade.getBourseNews(app) != null);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // It has laid out the tick chart's time axis for the session of the default exchange (ctrade1, all day).
        List<String> axis = AccountInfoManager.getInstance().getAccountCodes();
        assertEquals(AccountInfoManager.getInstance().getCachedAccountCount(), axis.size());
        assertEquals("00:00", axis.get(0));
        assertEquals("23:58", axis.get(axis.size() - 1));
        timing.destroy();

        ActivityController<WelcomeActivity> welcomeScreen = Robolectric.buildActivity(WelcomeActivity.class, next).setup();
        WelcomeActivity welcome = welcomeScreen.get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        welcome.findViewById(R.id.welcome_image).performClick();
        next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(mainScreen.get().getLocalActivityManager().getCurrentActivity() instanceof HomePageActivity);
        close(splashScreen, welcomeScreen, mainScreen);

        // Next start: the stored image shows, then the main screen without the welcome pages.
        ActivityController<SplashActivity> againScreen = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity again = againScreen.get();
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
        close(againScreen);
    }

    /** A4: the main screen's four tabs, each showing its screen when tapped. */
    @Test
    public void mainScreenSwitchesBetweenItsFourTabs() throws Exception {
        allowEmbeddedActivities();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                ActivityIntents.mainIntent(app, null, null)).setup();
        MainActivity main = mainScreen.get();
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
        close(mainScreen);
    }

    /** Closes the screens so that their pollers and listeners are let go. */
    private static void close(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * A10: while the app is in the background, after 5 minutes the next trade screen asks for
     * verification again and after 30 minutes the screens close; back in front before that,
     * nothing changes.
     */
    @Test
    public void inTheBackgroundVerificationLapsesAfterFiveMinutesAndScreensCloseAfterThirty() throws Exception {
        allowEmbeddedActivities();
        QilinApplication app = (QilinApplication) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                ActivityIntents.mainIntent(app, null, null)).setup();
        app.setSdkReady(true);
        app.setPushReady(true);

        mainScreen.pause().stop();
        setInFront(app, false);
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        setInFront(app, true);
        mainScreen.restart().start().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertTrue(app.getSdkReady());

        mainScreen.pause().stop();
        setInFront(app, false);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertFalse(app.getSdkReady());
        // The tab screens close (on a device the finished tab takes its host with it).
        Activity home = mainScreen.get().getLocalActivityManager().getCurrentActivity();
        assertFalse(home.isFinishing());
        ShadowLooper.idleMainLooper(25, TimeUnit.MINUTES);
        assertTrue(home.isFinishing());
        assertFalse(app.getPushReady());
        mainScreen.destroy();
    }

    private static void setInFront(Application app, boolean inFront) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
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

    /**
     * A11: the account sync at start refreshes the held account from the back end's list and sets
     * the ready flag while the list has that account; an account it no longer lists stays as held.
     */
    @Test
    public void accountSyncRefreshesTheHeldAccountOnlyWhileListed() throws Exception {
        QilinApplication app = (QilinApplication) RuntimeEnvironment.getApplication();
        long now = server.state().now();
        Users.User u = server.state().users.register("13800000012", "abc123", now);
        String token = server.state().sessions.open(u.id, DeviceInfo.getInstance().getGid(), now).token;
        Accounts.Account account = server.state().accounts.open(u.id, "ctrade2", "李四", "110101199001011235", u.phone, server.state());
        UserLoginManager.getInstance().updateUser(new Gson().fromJson(
                "{\"code\":0,\"item\":{\"user\":" + Users.json(u, token) + "}}", UserInfoModel.class),
                UserLoginManager.UpdateType.LOGIN_TYPE);
        AccountInfoManager.getInstance().fetchAccountList();
        runUntil(() -> AccountInfoManager.getInstance().getEntity() != null);
        AccountInfosModel.ItemEntity held = AccountInfoManager.getInstance().getEntity();

        // A bank card signed since: the listed account now carries it.
        account.signs.add(sign("6222000000000001"));
        app.setSdkReady(false);
        AccountInfoSync.getInstance().refresh();
        runUntil(app::getSdkReady);
        assertEquals(1, AccountInfoManager.getInstance().getEntity().getSignInfo().size());

        // A held account that the list no longer has: the list is kept, the account and the flag are not touched.
        JsonObject gone = new Gson().toJsonTree(held).getAsJsonObject();
        gone.getAsJsonObject("account").addProperty("id", 999);
        AccountInfoManager.getInstance().updateEntity(new Gson().fromJson(gone, AccountInfosModel.ItemEntity.class));
        account.signs.add(sign("6222000000000002"));
        app.setSdkReady(false);
        AccountInfoSync.getInstance().refresh();
        runUntil(() -> itemAt("ctrade2").getSignInfo().size() == 2);
        assertFalse(app.getSdkReady());
        assertEquals(999, AccountInfoManager.getInstance().getEntity().getAccount().getId());
        assertTrue(AccountInfoManager.getInstance().getEntity().getSignInfo().isEmpty());
    }

    private static Accounts.Sign sign(String cardNo) {
        Accounts.Sign sign = new Accounts.Sign();
        sign.bankId = sign.bankCode = "ICBC";
        sign.bankName = "工商银行";
        sign.accountNo = cardNo;
        sign.accountName = "李四";
        sign.papersNum = "110101199001011235";
        sign.provinceName = sign.cityName = "北京";
        sign.phone = "13800000012";
        return sign;
    }

    private static AccountInfosModel.ItemEntity.AccountEntity accountAt(String environmentCode) {
        AccountInfosModel.ItemEntity item = itemAt(environmentCode);
        return item == null ? null : item.getAccount();
    }

    /** The stored account list's entry for the exchange, or null. */
    private static AccountInfosModel.ItemEntity itemAt(String environmentCode) {
        AccountInfosModel model = AccountInfoManager.getInstance().getModel();
        if (model != null) {
            for (AccountInfosModel.ItemEntity e : model.getItem()) {
                if (environmentCode.equals(e.getEnvironmentCode())) {
                    return e;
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
