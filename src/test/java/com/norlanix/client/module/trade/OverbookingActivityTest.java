package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Quotes;
import stubserver.State;
import stubserver.Trading;

/** Jobs D4-D6: market and limit orders, an order prefilled from a live-room call; lots, fee and deposit rules. */
@RunWith(RobolectricTestRunner.class)
public class OverbookingActivityTest extends TradeTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The order screen for AG200 in this direction, once the quote and the funds have arrived. */
    private OverbookingActivity order(String side) throws Exception {
        OverbookingActivity o = start(OverbookingActivity.class, ActivityIntents.overbookingIntent(app, side, "1"));
        runUntil(() -> o.numberMax > 0);
        return o;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private Quotes.Commodity ag() {
        return server.state().quotes.get(1);
    }

    /**
     * D4: 2 lots long at market: the position is open at the ask, its deposit occupied and its fee
     * taken; the trade tab lists it with that deposit.
     */
    @Test
    public void marketOrderOpensPosition() throws Exception {
        State st = server.state();
        loginVerified();
        OverbookingActivity o = order("做多");
        type(o, R.id.trade_number, "2");
        o.findViewById(R.id.trade_overbook).performClick();
        assertEquals("2手", dialogText(R.id.text_subcontent2));
        confirm();
        toastIs("订单提交成功");
        assertTrue(o.isFinishing());

        Quotes.Tick t = st.quotes.tick(ag(), st.now());
        Trading.Book b = st.trading.book(account, st.now());
        assertEquals(1, b.holds.size());
        Trading.Hold h = b.holds.get(0);
        assertEquals(Trading.BUY, h.dir);
        assertEquals(2, h.lots);
        assertEquals(t.buyPrice, h.price, 1e-9);
        double margin = Quotes.round2(Quotes.round2(t.buyPrice * 0.2 * 0.1) * 2);
        double fee = Quotes.round2(Quotes.round2(t.buyPrice * 0.2 * 0.008) * 2);
        assertEquals(margin, h.margin, 1e-9);
        assertEquals(10000 - fee, account.balance, 1e-9);
        // available = balance + floating (long: bid - ask) - deposit
        assertEquals(Quotes.round2(10000 - fee + (t.sellPrice - t.buyPrice) * 2 * 0.2 - margin),
                st.trading.available(account, st.now()), 1e-9);

        TradeActivity tab = start(TradeActivity.class, new Intent(app, TradeActivity.class));
        runUntil(() -> tab.findViewById(R.id.trade_position_ccs) != null);
        assertEquals("2手", text(tab, R.id.trade_position_ccs));
        assertEquals(StringUtils.formatDecimal(margin), text(tab, R.id.trade_zybzj));
    }

    /**
     * D5: a buy limit above the allowed range is refused with the bound; one inside waits as a
     * pending order with its deposit and fee frozen, and the order list opens.
     */
    @Test
    public void limitOrderOutsideRangeRefused() throws Exception {
        State st = server.state();
        loginVerified();
        OverbookingActivity o = order("做多");
        o.findViewById(R.id.trade_lprice).performClick();
        Quotes.Tick t = st.quotes.tick(ag(), st.now());
        String bound = StringUtils.formatDecimal(t.sellPrice - 10);
        assertEquals("价格范围  低于 " + bound, text(o, R.id.trade_price_range));
        assertEquals(bound, text(o, R.id.trade_numberlimit));

        type(o, R.id.trade_numberlimit, StringUtils.formatDecimal(t.sellPrice - 9));
        o.findViewById(R.id.trade_overbook).performClick();
        confirm();
        runUntil(() -> dialogText(R.id.text_content).startsWith("指价超出允许范围"));
        assertEquals("指价超出允许范围，买入指价须低于 " + (t.sellPrice - 10), dialogText(R.id.text_content));
        assertTrue(st.trading.book(account, st.now()).orders.isEmpty());

        type(o, R.id.trade_numberlimit, StringUtils.formatDecimal(t.sellPrice - 20));
        type(o, R.id.trade_number, "3");
        o.findViewById(R.id.trade_overbook).performClick();
        confirm();
        toastIs("指价下单成功");
        Intent next = nextStarted(o);
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("委托单", next.getStringExtra("TYPE"));
        Trading.Order limit = st.trading.book(account, st.now()).orders.get(0);
        assertEquals(Trading.PENDING, limit.status);
        assertEquals(3, limit.lots);
        assertEquals(t.sellPrice - 20, limit.price, 1e-9);
        assertEquals(Quotes.round2(Quotes.round2((t.sellPrice - 20) * 0.2 * 0.1) * 3), limit.frozenMargin, 1e-9);
        assertTrue(st.trading.book(account, st.now()).holds.isEmpty());
    }

    /** A limit order with no price is refused with a toast; a lone "." as the price leaves no deposit. */
    @Test
    public void limitOrderNeedsPrice() throws Exception {
        loginVerified();
        OverbookingActivity o = order("做多");
        o.findViewById(R.id.trade_lprice).performClick();
        type(o, R.id.trade_number, "3");
        type(o, R.id.trade_numberlimit, "");
        o.findViewById(R.id.trade_overbook).performClick();
        toastIs("请输入正确的交易价格");
        type(o, R.id.trade_numberlimit, ".");
        assertEquals("占用订金 " + StringUtils.formatDecimal(0) + "元", text(o, R.id.trade_overbook_bzzzy_text));
    }

    /** D6: a limit call followed from the live room opens on the limit tab with its price, TP/SL and lots. */
    @Test
    public void liveCallPrefillsOrder() throws Exception {
        State st = server.state();
        st.trading.withdraw(account, 9000, st.now());
        loginVerified();
        Quotes.Tick t = st.quotes.tick(ag(), st.now());
        double price = t.sellPrice - 30;
        OverbookingActivity o = start(OverbookingActivity.class, ActivityIntents.liveOrderOverbookingIntent(app, "做多", "1",
                price + 100, price - 100, 50, 2, 77, price, "liveOrderFollow"));
        runUntil(() -> o.numberMax > 1 && String.valueOf(o.numberMax / 2).equals(text(o, R.id.trade_number)));
        assertEquals(View.VISIBLE, o.findViewById(R.id.trade_lPrice_card).getVisibility());
        assertEquals(StringUtils.formatPrice(price), text(o, R.id.trade_numberlimit));
        assertEquals(StringUtils.formatPrice(price + 100), text(o, R.id.trade_limit_gain));
        assertEquals(StringUtils.formatPrice(price - 100), text(o, R.id.trade_limit_lose));
        assertEquals(View.VISIBLE, o.findViewById(R.id.trade_limit_are).getVisibility());

        o.findViewById(R.id.trade_overbook).performClick();
        confirm();
        toastIs("指价下单成功");
        Trading.Order limit = st.trading.book(account, st.now()).orders.get(0);
        assertEquals(price + 100, limit.stopProfit, 1e-9);
        assertEquals(price - 100, limit.stopLoss, 1e-9);
    }

    /**
     * Rules: max lots = floor(available / (fee + deposit per lot)), capped at 50; fee and deposit
     * shown per lots; the back end refuses lots outside 1..200 and orders beyond the funds.
     */
    @Test
    public void lotsFeeAndDepositRules() throws Exception {
        State st = server.state();
        loginVerified();
        OverbookingActivity o = order("做空");
        runUntil(() -> !text(o, R.id.trade_max_number).contains("--"));
        assertEquals("最高可买:50手", text(o, R.id.trade_max_number));
        double fee = o.goodsISChoosed.getExt().getMssxf();
        double deposit = o.goodsISChoosed.getExt().getMsbzj();
        double quote = o.goodsISChoosed.getTape().getNewPrice();
        assertEquals(Quotes.round2(quote * 0.2 * 0.008), fee, 1e-9);
        assertEquals(Quotes.round2(quote * 0.2 * 0.1), deposit, 1e-9);
        type(o, R.id.trade_number, "3");
        assertEquals("手续费 " + StringUtils.formatDecimal(fee * 3) + "元", text(o, R.id.trade_overbook_ssf));
        assertEquals("占用订金 " + StringUtils.formatDecimal(deposit * 3) + "元", text(o, R.id.trade_overbook_bzzzy_text));

        type(o, R.id.trade_number, "201");
        o.findViewById(R.id.trade_overbook).performClick();
        confirm();
        runUntil(() -> "下单手数须在1至200手之间".equals(dialogText(R.id.text_content)));
        type(o, R.id.trade_number, "150");
        o.findViewById(R.id.trade_overbook).performClick();
        confirm();
        runUntil(() -> "可用资金不足".equals(dialogText(R.id.text_content)));
        assertTrue(st.trading.book(account, st.now()).holds.isEmpty());

        // with 1000 available, the funds bound the lots below the cap
        st.trading.withdraw(account, 9000, st.now());
        OverbookingActivity o2 = order("做空");
        runUntil(() -> !text(o2, R.id.trade_max_number).contains("--"));
        assertEquals("最高可买:" + (int) (1000 / (fee + deposit)) + "手", text(o2, R.id.trade_max_number));
    }
}
