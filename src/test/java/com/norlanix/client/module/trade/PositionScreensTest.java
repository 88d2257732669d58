package com.norlanix.client.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.norlanix.client.R;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Quotes;
import stubserver.State;
import stubserver.Trading;

/** Jobs D7-D10: the position detail, take-profit / stop-loss, closing by commodity and by hold. */
@RunWith(RobolectricTestRunner.class)
public class PositionScreensTest extends TradeTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private Trading.Hold open(int dir, int lots) throws Exception {
        State st = server.state();
        return st.trading.openMarket(account, st.quotes.get(1), dir, lots, 0, 0, st.now());
    }

    private List<Trading.Hold> holds() {
        return server.state().trading.book(account, server.state().now()).holds;
    }

    private Quotes.Tick tick() {
        State st = server.state();
        return st.quotes.tick(st.quotes.get(1), st.now());
    }

    /**
     * D7: each hold is a row; 平仓 opens the close screen for that hold, 止盈止损 the TP/SL screen,
     * 一键平仓 closes the hold after the confirm.
     */
    @Test
    public void positionDetailRowsAndActions() throws Exception {
        Trading.Hold first = open(Trading.BUY, 2);
        open(Trading.SELL, 1);
        loginVerified();
        PositionDetailActivity p = start(PositionDetailActivity.class, ActivityIntents.positionDetailIntent(app));
        runUntil(() -> "止盈止损".equals(text(p, R.id.titlenar_righttext)));
        ListView group = (ListView) p.findViewById(R.id.trade_position_list);
        View row = group.getChildAt(0);
        assertEquals("2手", text(row, R.id.trade_position_ccs));
        assertEquals("多", text(row, R.id.trade_position_type));

        row.findViewById(R.id.trade_position_exit).performClick();
        Intent close = nextStarted(p);
        assertEquals(HistoryPositionTradeActivity.class.getName(), close.getComponent().getClassName());
        assertEquals(String.valueOf(first.id), close.getStringExtra("H_ID"));
        p.findViewById(R.id.titlenar_righttext).performClick();
        assertEquals(LimitActivity.class.getName(), nextStarted(p).getComponent().getClassName());

        row.findViewById(R.id.trade_position_exitOnekey).performClick();
        confirm();
        toastIs("平仓成功");
        assertEquals(1, holds().size());
        assertEquals(Trading.SELL, holds().get(0).dir);
    }

    /**
     * D8: TP/SL on a long: a take-profit below the bid is refused; a right pair is set on the
     * hold; 撤销 removes it.
     */
    @Test
    public void setAndCancelTakeProfitStopLoss() throws Exception {
        Trading.Hold h = open(Trading.BUY, 1);
        loginVerified();
        LimitActivity l = start(LimitActivity.class, ActivityIntents.limitIntent(app));
        LimitFragment f = null;
        for (Fragment x : l.getSupportFragmentManager().getFragments()) {
            if (x instanceof LimitFragment) {
                f = (LimitFragment) x;
            }
        }
        LimitFragment card = f;
        runUntil(() -> card.limitList.size() == 1);
        double bid = tick().sellPrice;
        assertEquals(StringUtils.formatDecimal(bid), card.gainEt.getText().toString());

        card.gainEt.setText(StringUtils.formatDecimal(bid - 5));
        card.lossEt.setText(StringUtils.formatDecimal(bid - 50));
        l.findViewById(R.id.trade_limit_ok).performClick();
        confirm();
        toastIs("请设置正确的止盈止损价");
        assertEquals(0, h.stopProfit, 0);

        card.gainEt.setText(StringUtils.formatDecimal(bid + 50));
        l.findViewById(R.id.trade_limit_ok).performClick();
        confirm();
        toastIs("止盈止损设置成功");
        assertEquals(bid + 50, h.stopProfit, 1e-9);
        assertEquals(bid - 50, h.stopLoss, 1e-9);

        l.findViewById(R.id.trade_limit_cancel).performClick();
        toastIs("撤销止盈止损设置成功");
        assertEquals(0, h.stopProfit, 0);
        assertEquals(0, h.stopLoss, 0);
    }

    /**
     * D9: closing 3 of 5 long lots of AG200 (two holds) by commodity and direction, oldest first;
     * more lots than held are cut back; the profit or loss and the fee are booked.
     */
    @Test
    public void closeByCommodityAndDirection() throws Exception {
        Trading.Hold older = open(Trading.BUY, 2);
        Trading.Hold newer = open(Trading.BUY, 3);
        Trading.Hold shortOne = open(Trading.SELL, 1);
        double balance = account.balance;
        loginVerified();
        TodayPositionTradeActivity c = start(TodayPositionTradeActivity.class,
                ActivityIntents.todayPositionTradeIntent(app, "AG200", "1", "白银200g"));
        runUntil(() -> "5".equals(text(c, R.id.trade_today_setnumber)));
        assertEquals("平仓卖出", text(c, R.id.trade_today_ok));
        type(c, R.id.trade_today_setnumber, "9");
        toastIs("预设手数不得超过最大可设数");
        assertEquals("5", text(c, R.id.trade_today_setnumber));
        type(c, R.id.trade_today_setnumber, "99999999999");
        assertEquals("5", text(c, R.id.trade_today_setnumber));
        type(c, R.id.trade_today_setnumber, "3");
        c.findViewById(R.id.trade_today_ok).performClick();
        confirm();
        toastIs("平仓成功");
        assertTrue(c.isFinishing());
        assertEquals(2, holds().size());
        assertEquals(2, newer.lots);
        assertEquals(1, shortOne.lots);
        assertEquals(0, older.lots);
        // a long closes at the bid: loss of the spread, less the close fee, booked per hold (2 + 1 lots)
        Quotes.Tick t = tick();
        double expected = balance;
        for (int lots : new int[] {2, 1}) {
            expected += Quotes.round2((t.sellPrice - t.buyPrice) * lots * 0.2) - Quotes.round2(Quotes.round2(t.sellPrice * 0.2 * 0.008) * lots);
        }
        assertEquals(Quotes.round2(expected), account.balance, 1e-9);
    }

    /**
     * D10: closing one hold by its id leaves the other hold of the same direction; more than held
     * resets to 1; the confirm shows the short's close at the ask.
     */
    @Test
    public void closeOneHoldById() throws Exception {
        Trading.Hold keep = open(Trading.SELL, 2);
        Trading.Hold target = open(Trading.SELL, 4);
        loginVerified();
        HistoryPositionTradeActivity c = start(HistoryPositionTradeActivity.class,
                ActivityIntents.historyPositionTradeIntent(app, "AG200", "2", "" + target.id, "白银200g"));
        runUntil(() -> "4".equals(text(c, R.id.trade_today_setnumber)));
        assertEquals("平仓买入", text(c, R.id.trade_today_ok));
        type(c, R.id.trade_today_setnumber, "5");
        assertEquals("1", text(c, R.id.trade_today_setnumber));
        c.findViewById(R.id.trade_today_ok).performClick();
        assertEquals(StringUtils.formatPrice(tick().buyPrice) + "元",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_subcontent));
        confirm();
        toastIs("平仓成功");
        assertEquals(3, target.lots);
        assertEquals(2, keep.lots);
    }

    /** A quantity typed for a hold not (yet) in the list goes back to 1, with no fee. */
    @Test
    public void quantityForUnknownHoldResetsToOne() throws Exception {
        Trading.Hold h = open(Trading.SELL, 2);
        loginVerified();
        HistoryPositionTradeActivity c = start(HistoryPositionTradeActivity.class,
                ActivityIntents.historyPositionTradeIntent(app, "AG200", "2", "" + (h.id + 1), "白银200g"));
        type(c, R.id.trade_today_setnumber, "3");
        assertEquals("1", text(c, R.id.trade_today_setnumber));
        assertEquals("手续费 0.00元", text(c, R.id.trade_overbook_ssf));
    }
}
