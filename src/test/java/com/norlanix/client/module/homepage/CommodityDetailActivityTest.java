/*
 * Exercises the commodity detail screen against a stubbed quote server with a pinned server clock.
 * It covers the live quote and the trading-state label, switching commodity, the full-screen and
 * buy shortcuts, and the K-line card's period choice. Expected quote text is computed from the
 * stub's own quote model at the pinned time, so it matches the screen exactly. Tests that pin the
 * clock rely on the @After hook to restore the system UTC clock.
 */
package com.norlanix.client.module.homepage;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.util.List;

import stubserver.Quotes;
import stubserver.State;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailActivityTest extends AppTestCase {

    @After
    public void closeScreens() {
        HomeTestSupport.closeAll();
        // Restoring the clock here covers tests that fail midway after pinning the time, which
        // would otherwise leak a frozen clock into later tests.
        server.state().setClock(Clock.systemUTC());
    }

    /**
     * Opens the detail screen for the given commodity id through the app's own intent builder,
     * with the commodity looked up by the support helper.
     */
    private static CommodityDetailActivity open(int commodityId) throws Exception {
        return HomeTestSupport.start(CommodityDetailActivity.class, ActivityIntents.commodityDetailIntent(
                RuntimeEnvironment.getApplication(), HomeTestSupport.commodity(commodityId)));
    }

    /**
     * Builds the expected price text, sell then buy joined by " / ", from the stub's tick for that
     * commodity at time t. It formats both prices the way the screen does.
     */
    private static String quote(State st, int commodityId, long t) {
        Quotes.Tick tick = st.quotes.tick(st.quotes.get(commodityId), t);
        return StringUtils.formatDecimal(tick.sellPrice) + " / " + StringUtils.formatDecimal(tick.buyPrice);
    }

    /** C15: the detail shows the chosen commodity's quote and trading state; another can be chosen; full screen and buy open. */
    @Test
    public void detailShowsCommodityQuoteAndSwitchesCommodity() throws Exception {
        State st = server.state();
        long t0 = HomeTestSupport.setServerTime(st, "2024-03-05T10:00:00");
        // The exchanges are cached before opening, since the trading-state label depends on them.
        HomeTestSupport.cacheExchanges();
        CommodityDetailActivity a = open(2);
        View root = a.getWindow().getDecorView();
        // The price view may not exist until the layout is inflated, so its null check comes first
        // in the wait.
        runUntil(() -> root.findViewById(R.id.commodity_real_price) != null
                && quote(st, 2, t0).equals(text(root, R.id.commodity_real_price)));
        assertEquals("白银100g", text(root, R.id.titlebar_centertxt));
        assertEquals("交易中", text(root, R.id.commodity_deal_status));

        root.findViewById(R.id.titlebar_centertxt).performClick();         // the commodity chooser
        ListView choose = a.findViewById(R.id.choose_list);
        runUntil(() -> a.findViewById(R.id.choose_layout).isShown() && choose.getChildCount() > 0);
        // Row 0 of the chooser is commodity 1 (白银200g), so both the title and the quote should
        // move from commodity 2 to commodity 1.
        choose.performItemClick(choose.getChildAt(0), 0, 0);
        assertEquals("白银200g", text(root, R.id.titlebar_centertxt));
        runUntil(() -> quote(st, 1, t0).equals(text(root, R.id.commodity_real_price)));

        a.findViewById(R.id.action_fullscreen).performClick();
        Intent full = HomeTestSupport.nextIntent(a);
        assertEquals(QuotationFullScreenActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen intent carries the id as an int, while the buy intent below carries it
        // as a string, so each is read with its own getter.
        assertEquals(1, full.getIntExtra(ActivityIntents.COMMODITY_ID_KEY, -1));
        a.findViewById(R.id.action_buymore).performClick();
        Intent buy = HomeTestSupport.nextIntent(a);
        assertEquals(OverbookingActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra(ActivityIntents.PARAMS_COMMITYID_KEY));
    }

    /** The quote card's state label follows the account's exchange: closed on a day it does not trade. */
    @Test
    public void closedExchangeShowsClosedLabel() throws Exception {
        State st = server.state();
        long t0 = HomeTestSupport.setServerTime(st, "2024-03-09T10:00:00");       // a Saturday
        HomeTestSupport.login(st, "13900000061", "ctrade2");                      // ctrade2 trades Monday to Friday
        HomeTestSupport.cacheExchanges();
        CommodityDetailActivity a = open(6);
        View root = a.getWindow().getDecorView();
        runUntil(() -> root.findViewById(R.id.commodity_real_price) != null
                && quote(st, 6, t0).equals(text(root, R.id.commodity_real_price)));
        assertEquals("现货黄金10g", text(root, R.id.titlebar_centertxt));
        // The quote still matches the stub on this day, yet the label reads "已休市", so the label
        // follows the account exchange's schedule and not the quote.
        assertEquals("已休市", text(root, R.id.commodity_deal_status));
    }

    /** C16: the K-line card asks for the period picked (5 minutes from the menu, then weeks) and draws its 40 candles. */
    @Test
    public void klineCardDrawsCandlesOfPickedPeriod() throws Exception {
        HomeTestSupport.setServerTime(server.state(), "2024-03-05T10:00:00");
        CommodityDetailActivity a = open(1);
        View root = a.getWindow().getDecorView();
        // the day's tick chart first: asked for on opening and by the minute refresh, which starts at once
        runUntil(() -> server.requestCount("/ctrade/quotation/getTickChart.do") >= 2
                && root.findViewById(R.id.detail_chart_info) != null
                && HomeTestSupport.tickDrawn(root.findViewById(R.id.detail_chart_info)));
        // A further 300 ms lets the tick chart settle before the K-line controls are tapped.
        run(300);
        root.findViewById(R.id.kline_minute).performClick();
        HomeTestSupport.pickFromPopup(1);                                   // "5分钟"
        List<Float> fiveMinutes = HomeTestSupport.expectedCloses(1, 2);
        // The expected list's size is checked first, so a short or empty expectation cannot make
        // the later comparison pass on its own.
        assertEquals(40, fiveMinutes.size());
        runUntil(() -> fiveMinutes.equals(HomeTestSupport.closes(root)));

        // Weeks have a direct button, unlike 5 minutes, which is picked from the popup.
        root.findViewById(R.id.kline_week).performClick();
        List<Float> weeks = HomeTestSupport.expectedCloses(1, 7);
        assertEquals(40, weeks.size());
        runUntil(() -> weeks.equals(HomeTestSupport.closes(root)));
    }
}
