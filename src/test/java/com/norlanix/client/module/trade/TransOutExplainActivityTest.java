/*
 * Checks the screen that explains why part of the balance cannot be withdrawn: the test gives the
 * account 10000 on the back end, places one buy limit order that stays open, logs in and opens the
 * screen, then compares each amount field with the order's frozen deposit and fee.
 */
package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.Quotes;
import stubserver.State;
import stubserver.Trading;

@RunWith(RobolectricTestRunner.class)
public class TransOutExplainActivityTest extends FundsTestCase {

    /** D17: a pending order's frozen deposit and fee are shown as what cannot be withdrawn. */
    @Test
    public void explainsFrozenFunds() throws Exception {
        Accounts.Account a = newAccount(true);
        State st = server.state();
        st.trading.deposit(a, 10000, st.now());
        Quotes.Commodity c = st.quotes.of("ctrade1").get(0);
        // A buy limit at half the current sell price does not fill, so the order stays open and
        // keeps its deposit and fee frozen while the screen loads.
        Trading.Order o = st.trading.openLimit(a, c, Trading.BUY, 1, st.quotes.tick(c, st.now()).sellPrice / 2, 0, 0, st.now());
        login(a.cellphone);
        TransOutExplainActivity e = start(TransOutExplainActivity.class, ActivityIntents.transOutExplainIntent(app()));
        runUntil(() -> text(e, R.id.trans_kc).endsWith("元"));
        double frozen = o.frozenMargin + o.frozenFee;
        // The first field is the deposit minus both frozen parts; with 500 frozen it would read
        // "9500.00元".
        assertEquals(String.format("%.2f元", 10000 - frozen), text(e, R.id.trans_kc));
        assertEquals(String.format("%.2f元", frozen), text(e, R.id.trans_bkczj));
        assertEquals("10000.00元", text(e, R.id.trans_jzczj));
        assertEquals(String.format("%.2f元", o.frozenMargin), text(e, R.id.trade_djbzj));
        assertEquals(View.VISIBLE, e.findViewById(R.id.trade_djbzj_layout).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.trans_fdyk_layout).getVisibility());
    }
}
