/*
 * Drives the home page quotation card against the server state. It seeds two users who hold
 * opposite positions in the same commodity, then starts the home activity. It waits for the card's
 * price, its bull/bear split and the position list, then moves the server clock and checks that
 * the shown price follows. Because the test pins the server clock with setServerTime, the @After
 * step closes the opened screens and puts the system clock back, so the moved time does not carry
 * into the next test.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.norlanix.client.AppTestCase;
import com.norlanix.client.R;
import com.norlanix.client.module.trade.OverbookingActivity;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Clock;
import java.util.concurrent.TimeUnit;

import stubserver.Accounts;
import stubserver.Quotes;
import stubserver.State;
import stubserver.Trading;
import stubserver.Users;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QuotationCardFragmentTest extends AppTestCase {

    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
        // Undoes the clock that setServerTime left pinned during the test.
        server.state().setClock(Clock.systemUTC());
    }

    /** C12: the home quotation card shows live prices (the 5 s poll follows the market), the bull/bear ratio and my positions. */
    @Test
    public void cardFollowsPricesShowsRatioAndPositions() throws Exception {
        State st = server.state();
        long t0 = HomeTestSupport.setServerTime(st, "2024-03-05T10:00:00");
        Quotes.Commodity silver = st.quotes.get(1);
        Users.User me = HomeTestSupport.login(st, "13900000041", "ctrade1");
        Accounts.Account mine = st.accounts.get(me.id, "ctrade1");
        st.trading.deposit(mine, 100000, t0);
        // This user's 3 bought lots and the other user's 1 sold lot below are what the 75% / 25%
        // split is checked against: 3 of 4 lots long, 1 of 4 short.
        st.trading.openMarket(mine, silver, Trading.BUY, 3, 0, 0, t0);
        Users.User other = st.users.register("13900000042", "abc12345", t0);
        Accounts.Account theirs = st.accounts.open(other.id, "ctrade1", "赵六", "110101199001011234", other.phone, st);
        st.trading.deposit(theirs, 100000, t0);
        st.trading.openMarket(theirs, silver, Trading.SELL, 1, 0, 0, t0);
        HomeTestSupport.cacheExchanges();

        HomePageActivity a = HomeTestSupport.start(HomePageActivity.class, null);
        RecyclerView tabs = a.findViewById(R.id.recycler_tab_layout);
        // The quote arrives after the activity starts, so the test waits until the first tab has
        // bound a non-empty price.
        runUntil(() -> tabs.getChildCount() > 0 && text(tabs.getChildAt(0), R.id.price_quotation).length() > 0);
        assertEquals("白银200g", text(tabs.getChildAt(0), R.id.name_quotation));
        // The expected text is computed from the server's own tick at t0 and formatted with the
        // app's helper, so no literal price is fixed.
        assertEquals(StringUtils.formatNumber(st.quotes.tick(silver, t0).newPrice), text(tabs.getChildAt(0), R.id.price_quotation));
        runUntil(() -> "75%".equals(text(a.getWindow().getDecorView(), R.id.more_support)));
        assertEquals("25%", text(a.getWindow().getDecorView(), R.id.empty_support));
        ListView positions = a.findViewById(R.id.trade_listView);
        runUntil(() -> positions.isShown() && positions.getChildCount() == 1);
        assertEquals("白银200g", text(positions.getChildAt(0), R.id.trade_type));

        // Moving the server clock changes the tick the server returns; the looper idle below lets
        // the card's poll fetch it.
        long t1 = HomeTestSupport.setServerTime(st, "2024-03-05T10:30:00");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);       // the 5 s poll
        String later = StringUtils.formatNumber(st.quotes.tick(silver, t1).newPrice);
        runUntil(() -> later.equals(text(tabs.getChildAt(0), R.id.price_quotation)));

        a.findViewById(R.id.action_buymore).performClick();
        Intent buy = HomeTestSupport.nextIntent(a);
        assertEquals(OverbookingActivity.class.getName(), buy.getComponent().getClassName());
        // The buy-more button passes the card's commodity id as a string extra; the test expects
        // "1" for the commodity taken as quotes.get(1).
        assertEquals("1", buy.getStringExtra(ActivityIntents.PARAMS_COMMITYID_KEY));
    }
}
