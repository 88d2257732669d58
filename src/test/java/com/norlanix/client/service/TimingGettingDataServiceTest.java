package com.norlanix.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.SplashIconModel;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.DeviceInfo;
import com.norlanix.client.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubserver.Users;

/**
 * G1: the timing service asks for the exchange-account list when it is created and then, on each
 * start, only in the hours its rules name (t = the server's time of day, the device clock for the
 * exchange's trading window, the cached list's date and market state).
 */
@RunWith(RobolectricTestRunner.class)
public class TimingGettingDataServiceTest extends AppTestCase {

    private static final String LIST = "/ctrade/system/getCtradeList.do";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private TimeZone deviceZone;
    private ServiceController<TimingGettingDataService> controller;

    @Before
    public void keepZone() throws Exception {
        deviceZone = TimeZone.getDefault();
        // The app's start has had its own account list (AccountInfoSync).
        runUntil(() -> AccountInfoManager.getInstance().getModel() != null);
    }

    @After
    public void restore() {
        if (controller != null) {
            controller.destroy();
        }
        TimeZone.setDefault(deviceZone);
        CtradeCodeManager.setCtradeCode("ctrade1");
    }

    /** The list cached today: it is asked for again only after 08:00 (ctrade1 trades every day). */
    @Test
    public void withTodaysListAsksAgainOnlyAfterEight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.state().setClock(Clock.fixed(Instant.now(), ZoneOffset.UTC));
        setDeviceTime("12:00");
        int asked = server.requestCount(LIST);
        controller = Robolectric.buildService(TimingGettingDataService.class).create();
        runUntil(() -> CacheFacade.getBourseNews(app) != null);
        assertEquals(asked + 1, server.requestCount(LIST));

        assertEquals(asked + 1, startAt("07:30"));
        assertEquals(asked + 2, startAt("08:30"));
    }

    /**
     * The list cached on another day, an account chosen at ctrade2 (08:00-20:00, Monday to
     * Friday): asked for after 06:00 while the device clock is outside that window and the market
     * is open; with no list cached yet nothing is asked.
     */
    @Test
    public void withAnOlderListAsksOutsideTheChosenExchangesHours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.state().setClock(Clock.fixed(Instant.parse("2024-01-03T02:00:00Z"), ZoneOffset.UTC)); // Wednesday 10:00
        chooseAccountAtCtrade2();
        setDeviceTime("21:00");
        int asked = server.requestCount(LIST);

        // Created as the system does: the start command runs before the first answer is back.
        controller = Robolectric.buildService(TimingGettingDataService.class).create();
        assertEquals(asked + 1, startAt("07:00"));
        assertNotNull(CacheFacade.getBourseNews(app));

        setDeviceTime("12:00");
        assertEquals(asked + 1, startAt("07:00"));
        setDeviceTime("21:00");
        assertEquals(asked + 1, startAt("05:30"));
        assertEquals(asked + 2, startAt("07:00"));

        // A Saturday: the answer to that request says ctrade2 is closed.
        server.state().setClock(Clock.fixed(Instant.parse("2024-01-06T02:00:00Z"), ZoneOffset.UTC));
        assertEquals(asked + 3, startAt("07:00"));
        assertEquals(asked + 3, startAt("07:00"));
    }

    /** A user logged in with an account at ctrade2 only: the account list makes it the chosen one. */
    private static void chooseAccountAtCtrade2() throws Exception {
        long now = server.state().now();
        Users.User u = server.state().users.register("13800000021", "abc123", now);
        server.state().accounts.open(u.id, "ctrade2", "王五", "110101199001011235", u.phone, server.state());
        String token = server.state().sessions.open(u.id, DeviceInfo.getInstance().getGid(), now).token;
        UserLoginManager.getInstance().updateUser(new Gson().fromJson(
                "{\"code\":0,\"item\":{\"user\":" + Users.json(u, token) + "}}", UserInfoModel.class),
                UserLoginManager.UpdateType.LOGIN_TYPE);
        AccountInfoManager.getInstance().fetchAccountList();
        runUntil(() -> AccountInfoManager.getInstance().getEntity() != null);
        assertEquals("ctrade2", AccountInfoManager.getInstance().getEntity().getEnvironmentCode());
    }

    /**
     * Starts the service with the server's time of day at hhmm and returns how many list requests
     * the back end has had once the requests made so far have been answered.
     */
    private int startAt(String hhmm) throws Exception {
        long deviceNow = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
        controller.get().timeOffset = Math.floorMod(deviceNow, DAY) - DateUtils.parseTimeOfDay(hhmm);
        controller.startCommand(0, 1);
        settle();
        return server.requestCount(LIST);
    }

    /** A request queued after the service's (same priority) comes back: the service's has reached the back end. */
    private static void settle() throws Exception {
        boolean[] back = {false};
        HttpTaskManager.startStringRequest(com.android.volley.Request.Priority.HIGH,
                DataRequestUtils.splashIcon("settle", "ctrade1"),
                JsonParserFactory.parseBaseModel(SplashIconModel.class), (code, data) -> back[0] = true);
        runUntil(() -> back[0]);
        run(100);
    }

    /** The device's clock shows hhmm now (a zone with that offset). */
    private static void setDeviceTime(String hhmm) {
        long offset = DateUtils.parseTimeOfDay(hhmm) - Math.floorMod(System.currentTimeMillis(), DAY);
        if (offset > DAY / 2) {
            offset -= DAY;
        } else if (offset < -DAY / 2) {
            offset += DAY;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "device"));
    }
}
