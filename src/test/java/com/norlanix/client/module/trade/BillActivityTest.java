/*
 * Robolectric tests of the bill screen with its pending-order and deal tabs. Each test seeds
 * orders or deals straight into the stub server's trading state and logs in. It then opens
 * BillActivity on one tab and reads the activity's list views and fields, polling with runUntil
 * while requests finish. Balances are checked against the server's own figures, using the same
 * two-decimal rounding as Quotes.round2.
 */
package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Quotes;
import stubserver.State;
import stubserver.Trading;

/** Jobs D12 and D13: the order list with cancelling, today's deals and the history pages. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest extends TradeTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The 加载更多 text of the last row shown. */
    private static View loadMore(ListView deals) {
        // The load-more view is in whatever child is laid out last, so it is looked up again after
        // each scroll.
        return deals.getChildAt(deals.getChildCount() - 1).findViewById(R.id.load_more);
    }

    /** D12: a pending limit order shows 撤单; tapping it cancels the order and frees its deposit. */
    @Test
    public void cancelPendingOrder() throws Exception {
        State st = server.state();
        Quotes.Commodity ag = st.quotes.get(1);
        // The buy limit sits 50 below the current sell price, so it stays pending and shows 撤单
        // instead of filling.
        double limitPrice = st.quotes.tick(ag, st.now()).sellPrice - 50;
        Trading.Order o = st.trading.openLimit(account, ag, Trading.BUY, 2, limitPrice, 0, 0, st.now());
        // Free funds are read with the order's deposit and fee already frozen, so cancelling
        // should add both back.
        double free = st.trading.available(account, st.now());
        loginVerified();
        BillActivity b = start(BillActivity.class, ActivityIntents.billIntent(app, "委托单"));
        ListView orders = b.trustListView;
        // The status view exists only once a row has been laid out.
        runUntil(() -> orders.findViewById(R.id.trade_order_status) != null);
        View status = orders.findViewById(R.id.trade_order_status);
        assertEquals("撤单", ((android.widget.TextView) status).getText().toString());
        assertEquals("2手", text(orders, R.id.trade_order_quantity));
        status.performClick();
        toastIs("撤单成功");
        assertEquals("已撤单", ((android.widget.TextView) status).getText().toString());
        assertEquals(Trading.CANCELLED, o.status);
        // Cancelling releases the deposit, 2 × round2(price × 0.2 × 0.1), and the fee, 2 ×
        // round2(price × 0.2 × 0.008). At price 4000 these are 2 × 80 = 160 and 2 × 6.4 = 12.8, so
        // available rises by 172.8.
        assertEquals(Quotes.round2(free + Quotes.round2(Quotes.round2(limitPrice * 0.2 * 0.1) * 2)
                + Quotes.round2(Quotes.round2(limitPrice * 0.2 * 0.008) * 2)), st.trading.available(account, st.now()), 1e-9);
    }

    /**
     * D13: with no deal today the history button loads the earlier deals 30 at a time, then says
     * there are no more; a deal made today lists under 成交单.
     */
    @Test
    public void todayDealsAndHistoryPages() throws Exception {
        State st = server.state();
        Quotes.Commodity ag = st.quotes.get(1);
        // Thirty-five deals are five more than a history page of 30, giving exactly two pages.
        for (int i = 0; i < 35; i++) {
            st.trading.openMarket(account, ag, Trading.BUY, 1, 0, 0, st.now());
        }
        // One day later the 35 deals are no longer today's, so the today tab is empty and shows
        // its mask.
        setTime(TUESDAY_10AM.plus(Duration.ofDays(1)));
        loginVerified();
        BillActivity b = start(BillActivity.class, ActivityIntents.billIntent(app, "成交单"));
        ListView deals = b.turnOverListvView;
        runUntil(() -> b.turnOverNullMask.getVisibility() == View.VISIBLE);
        b.findViewById(R.id.trade_find_history).performClick();
        // The test waits for the first 30 to be in b.list and for at least two rows to be laid
        // out, because it reads row 1 next.
        runUntil(() -> deals.getAdapter() != null && b.list.size() == 30 && deals.getChildCount() > 1);
        assertEquals("1手", text(deals.getChildAt(1), R.id.trade_history_tradelist_tradenumber));
        // Selecting position 29, the last of the first page, brings the load-more row into view.
        deals.setSelection(29);
        runUntil(() -> loadMore(deals).getVisibility() == View.VISIBLE);
        loadMore(deals).performClick();
        runUntil(() -> b.list.size() == 35);
        deals.setSelection(34);
        runUntil(() -> loadMore(deals).getVisibility() == View.VISIBLE);
        // A third request finds nothing past 35: a toast appears and the list size stays the same.
        loadMore(deals).performClick();
        toastIs("没有更多");
        assertEquals(35, b.list.size());

        // A deal made at the moved clock counts as today's, so a new bill screen lists it and
        // hides the mask.
        st.trading.openMarket(account, ag, Trading.SELL, 2, 0, 0, st.now());
        BillActivity today = start(BillActivity.class, ActivityIntents.billIntent(app, "成交单"));
        runUntil(() -> today.turnOverListvView.getAdapter() != null && today.turnOverListvView.findViewById(R.id.trade_history_tradelist_name) != null);
        assertEquals(View.INVISIBLE, today.turnOverNullMask.getVisibility());
        assertEquals("白银200g", text(today.turnOverListvView, R.id.trade_history_tradelist_name));
    }
}
