package com.norlanix.client.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.norlanix.client.AppTestCase;
import com.norlanix.client.module.homepage.HomeTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.util.Locale;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TradeTimeUtilTest extends AppTestCase {

    private static final long MINUTE = 60_000L;

    @After
    public void realClock() {
        HomeTestSupport.closeAll();
        server.state().setClock(Clock.systemUTC());
    }

    /** "HH:mm:ss" of a time of day in ms (hours may pass 23 at the day's end). */
    private static String time(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Gives the exchange these hours in the back end and lets the app cache the exchange list anew. */
    private static void hours(String env, long open, long close) throws InterruptedException {
        for (com.google.gson.JsonElement e : server.state().data.array("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            if (env.equals(x.get("environmentCode").getAsString())) {
                x.addProperty("openTime", time(open));
                x.addProperty("closeTime", time(close));
            }
        }
        HomeTestSupport.cacheExchanges();
    }

    /**
     * The trade-time window: open from the open time up to (not at) the close time, on a day the
     * exchange trades; the account's exchange counts, the first exchange while no account is chosen.
     */
    @Test
    public void tradeTimeIsTheWindowOfTheAccountsOpenExchange() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HomeTestSupport.setServerTime(server.state(), "2024-03-05T10:00:00");       // a Tuesday
        long now = DateUtils.getCurrentTime();                                       // the device's time of day
        hours("ctrade2", now + 10 * MINUTE, now + 20 * MINUTE);

        hours("ctrade1", now - MINUTE, now + 10 * MINUTE);
        assertTrue(TradeTimeUtil.isInTradeTime(app));
        hours("ctrade1", now + 10 * MINUTE, now + 20 * MINUTE);                      // not open yet
        assertFalse(TradeTimeUtil.isInTradeTime(app));
        hours("ctrade1", 0, now - MINUTE);                                           // closed already
        assertFalse(TradeTimeUtil.isInTradeTime(app));

        HomeTestSupport.login(server.state(), "13900000051", "ctrade2");
        hours("ctrade2", now - MINUTE, now + 10 * MINUTE);
        assertTrue(TradeTimeUtil.isInTradeTime(app));                                // ctrade2's window, not ctrade1's
        HomeTestSupport.setServerTime(server.state(), "2024-03-09T10:00:00");       // Saturday: ctrade2 does not trade
        hours("ctrade2", now - 2 * MINUTE, now + 10 * MINUTE);
        assertFalse(TradeTimeUtil.isInTradeTime(app));
    }
}
